// Part of the device stand-in (stubs/device): "player ...", a music player app of the phone's own (not the
// app's player). "player install PACKAGE" installs one: com.android.music (the stock player: commands come as
// the broadcast com.android.music.musicservicecommand with the extra "command") or com.sec.android.app.music
// (Samsung's: the broadcast com.sec.android.app.music.musicservicecommand.COMMAND). Its queue is the songs of
// the media store ("song ..."), by title. It answers the commands it is sent (next, previous, togglepause,
// pause, play, repeat) by changing its state, and tells of each change as such players do:
// com.android.music.metachanged when the song changes, then com.android.music.playstatechanged, with the
// extras id (long), artist, album, track and playing. "player play|pause|next|previous" are the user's taps in
// the player app itself; "player" alone shows the players' state. Install the player before the app's
// service starts (open SettingsMainActivity): the app looks for players once, when it starts.
package stubs.device.cmd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Player implements DeviceCommand {
    static final String STOCK = "com.android.music";
    static final String SAMSUNG = "com.sec.android.app.music";
    private static final String USAGE = "usage: player | player install " + STOCK + "|" + SAMSUNG
            + " | player play|pause|next|previous";

    @Override
    public String run(Device device, String[] args) {
        Apps apps = device.part(Apps.class);
        if (args.length == 0) {
            return apps.players.isEmpty() ? "player: no music player installed" : "player: " + apps.states();
        }
        if (args[0].equals("install") && args.length == 2) {
            App app = apps.install(args[1]);
            device.waitSeconds(0.5);
            return "player: installed " + app.pkg;
        }
        if (args.length == 1 && !apps.players.isEmpty()) {
            App app = apps.players.values().iterator().next();
            switch (args[0]) {
                case "play":
                case "pause":
                case "next":
                case "previous":
                    app.command(args[0]);
                    device.waitSeconds(0.5);
                    return "player: " + app.state();
                default:
                    break;
            }
        }
        return apps.players.isEmpty() && args.length == 1 ? "player: no music player installed" : USAGE;
    }

    /** The music players installed on one phone. */
    static final class Apps {
        final Device device;
        final Map<String, App> players = new LinkedHashMap<String, App>();

        Apps(Device device) {
            this.device = device;
        }

        App install(String pkg) {
            if (!pkg.equals(STOCK) && !pkg.equals(SAMSUNG)) {
                throw new IllegalArgumentException("this phone has players " + STOCK + " and " + SAMSUNG + " only");
            }
            App app = players.get(pkg);
            if (app == null) {
                app = new App(device, pkg);
                players.put(pkg, app);
            }
            return app;
        }

        String states() {
            StringBuilder out = new StringBuilder();
            for (App app : players.values()) {
                out.append(out.length() == 0 ? "" : "; ").append(app.state());
            }
            return out.toString();
        }
    }

    /** One installed player: its queue position, whether it plays, its repeat mode. */
    static final class App {
        final Device device;
        final String pkg;
        long songId = -1;
        boolean playing;
        int repeat;

        App(Device device, String pkg) {
            this.device = device;
            this.pkg = pkg;
            Application context = device.app();
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.name = pkg.equals(STOCK) ? "Music" : "Samsung Music";
            shadowOf(context.getPackageManager()).installPackage(info);
            IntentFilter filter = new IntentFilter();
            if (pkg.equals(STOCK)) {
                filter.addAction("com.android.music.musicservicecommand");
            } else {
                for (String c : new String[]{"playnext", "playprevious", "pause", "play", "togglepause", "repeat"}) {
                    filter.addAction(SAMSUNG + ".musicservicecommand." + c);
                }
            }
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    String action = intent.getAction();
                    String command = pkg.equals(STOCK) ? intent.getStringExtra("command")
                            : action.substring(action.lastIndexOf('.') + 1);
                    device.event(pkg + " got the command " + command);
                    command(command);
                }
            }, filter);
        }

        /** One command, from the app's broadcast or the user's tap; the new state goes out. */
        void command(String command) {
            List<long[]> ids = new ArrayList<long[]>();
            List<String[]> songs = songs(ids);
            if (songs.isEmpty() || command == null) {
                return;
            }
            int at = 0;
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i)[0] == songId) {
                    at = i;
                }
            }
            boolean changed = songId < 0;
            switch (command) {
                case "next":
                case "playnext":
                    at = (at + 1) % songs.size();
                    changed = true;
                    playing = true;
                    break;
                case "previous":
                case "playprevious":
                    at = (at + songs.size() - 1) % songs.size();
                    changed = true;
                    playing = true;
                    break;
                case "togglepause":
                    playing = !playing;
                    break;
                case "pause":
                case "stop":
                    playing = false;
                    break;
                case "play":
                    playing = true;
                    break;
                case "repeat":
                    repeat = (repeat + 1) % 3;
                    break;
                default:
                    return;
            }
            songId = ids.get(at)[0];
            String[] song = songs.get(at);
            if (changed) {
                send("com.android.music.metachanged", song);
            }
            send("com.android.music.playstatechanged", song);
            device.event(state());
        }

        private void send(String action, String[] song) {
            device.app().sendBroadcast(new Intent(action).putExtra("id", songId).putExtra("track", song[0])
                    .putExtra("artist", song[1]).putExtra("album", song[2]).putExtra("playing", playing)
                    .putExtra("position", 0L).putExtra("value", repeat));
        }

        /** The media store's music, by title: {title, artist, album} with the ids in the same order. */
        private List<String[]> songs(List<long[]> ids) {
            List<String[]> out = new ArrayList<String[]>();
            Cursor c = device.app().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                            MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM},
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
            if (c == null) {
                return out;
            }
            try {
                while (c.moveToNext()) {
                    ids.add(new long[]{c.getLong(0)});
                    out.add(new String[]{c.getString(1), c.getString(2), c.getString(3)});
                }
            } finally {
                c.close();
            }
            return out;
        }

        String state() {
            List<long[]> ids = new ArrayList<long[]>();
            List<String[]> songs = songs(ids);
            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i)[0] == songId) {
                    return pkg + " " + (playing ? "playing" : "paused") + " \"" + songs.get(i)[0] + "\" by "
                            + songs.get(i)[1] + " (" + (i + 1) + "/" + songs.size() + ")";
                }
            }
            return pkg + (songs.isEmpty() ? " has no songs" : " stopped, " + songs.size() + " songs");
        }
    }
}
