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

@RunWith(PackageRunner.class)
public class DeviceMain {

    static final String HELP = "commands: screen | click ID | longclick ID | swipe ID up|down|left|right | type ID TEXT"
            + " | back | home | open ACTIVITY | cover close | cover open | wait SECONDS | quit"
            + " (ID: a view's id name, or its text); phone events: battery, signal, wifi, contact, calllog, sms,"
            + " call, clock, locale, photo, song (README); more in stubs/device/java/stubs/device/cmd";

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

    static String execute(Device d, String line) {
        return d.command(line);
    }

    static DeviceCommand extension(String[] words) {
        return Device.extension(words[0]);
    }

    private static void show(PrintStream out, Device device, String said) {
        for (String event : device.takeEvents()) {
            out.println("[device] " + event);
        }
        if (said != null) {
            out.println(said);
        }
        for (String toast : device.takeToasts()) {
            out.println("toast \"" + toast + "\"");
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
