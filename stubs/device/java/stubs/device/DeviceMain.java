// Part of the device stand-in (stubs/device): the start command's program. Not a test (its name does not end
// in Test): stubs/device/run starts it through org.junit.runner.JUnitCore so that Robolectric hosts the app,
// under the package name of the system property device.package (default: the manifest's). It boots the phone,
// taps the app's icon, prints the screen, then reads one command a line from standard input and prints what
// the screen shows after each.
package stubs.device;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

@RunWith(PackageRunner.class)
public class DeviceMain {

    static final String HELP = "commands: screen | click ID | longclick ID | swipe ID up|down|left|right | type ID TEXT"
            + " | back | home | open ACTIVITY | cover close | cover open | wait SECONDS | quit"
            + " (ID: a view's id name, or its text); more in stubs/device/java/stubs/device/cmd";

    @Test
    public void run() throws Exception {
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        out.println();
        Device device = new Device();
        try {
            device.boot().launch();
        } catch (Throwable t) {
            printError(out, t);
        }
        show(out, device, "started " + device.app().getPackageName());
        out.println(HELP);
        // Commands typed at a terminal show already; piped ones are echoed after the prompt.
        boolean echo = System.console() == null;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while (true) {
            out.print("> ");
            out.flush();
            line = in.readLine();
            if (line == null) {
                break;
            }
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (echo) {
                out.println(line);
            }
            if (line.equals("quit") || line.equals("exit")) {
                break;
            }
            try {
                String said = execute(device, line);
                show(out, device, said);
            } catch (Throwable t) {
                printError(out, t);
                show(out, device, null);
            }
        }
    }

    static String execute(Device d, String line) throws Exception {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).trim();
        switch (words[0].toLowerCase(Locale.ROOT)) {
            case "screen":
                return null;
            case "help":
                return HELP;
            case "click":
                d.click(need(rest, "click ID"));
                return null;
            case "longclick":
                d.longClick(need(rest, "longclick ID"));
                return null;
            case "swipe": {
                if (words.length < 3) {
                    throw new IllegalArgumentException("usage: swipe ID up|down|left|right");
                }
                String direction = words[words.length - 1];
                d.swipe(rest.substring(0, rest.length() - direction.length()).trim(), direction);
                return null;
            }
            case "type": {
                if (words.length < 3) {
                    throw new IllegalArgumentException("usage: type ID TEXT");
                }
                d.type(words[1], rest.substring(words[1].length()).trim());
                return null;
            }
            case "back":
                d.back();
                return null;
            case "home":
                d.home();
                return null;
            case "open":
                d.open(need(rest, "open ACTIVITY"));
                return null;
            case "launch":
                d.launch();
                return null;
            case "cover":
                if (rest.equals("close")) {
                    d.coverClose();
                } else if (rest.equals("open")) {
                    d.coverOpen();
                } else {
                    throw new IllegalArgumentException("usage: cover close | cover open");
                }
                return null;
            case "wait":
                d.waitSeconds(Double.parseDouble(need(rest, "wait SECONDS")));
                return null;
            default:
                return extension(words).run(d, Arrays.copyOfRange(words, 1, words.length));
        }
    }

    static DeviceCommand extension(String[] words) throws Exception {
        String word = words[0].toLowerCase(Locale.ROOT);
        String name = "stubs.device.cmd." + Character.toUpperCase(word.charAt(0)) + word.substring(1);
        try {
            return (DeviceCommand) Class.forName(name, true, DeviceMain.class.getClassLoader())
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("unknown command " + words[0] + "; " + HELP);
        }
    }

    private static String need(String rest, String usage) {
        if (rest.isEmpty()) {
            throw new IllegalArgumentException("usage: " + usage);
        }
        return rest;
    }

    private static void show(PrintStream out, Device device, String said) {
        for (String event : device.takeEvents()) {
            out.println("[device] " + event);
        }
        if (said != null) {
            out.println(said);
        }
        try {
            out.print(device.screen());
        } catch (Throwable t) {
            printError(out, t);
        }
    }

    private static void printError(PrintStream out, Throwable t) {
        out.println("error: " + t);
        Throwable cause = t.getCause();
        while (cause != null && cause != t) {
            out.println("  caused by: " + cause);
            t = cause;
            cause = cause.getCause();
        }
        StackTraceElement[] trace = t.getStackTrace();
        for (int i = 0; i < Math.min(6, trace.length); i++) {
            out.println("    at " + trace[i]);
        }
    }
}
