// Part of the device stand-in (stubs/device): "locale LANGUAGE-COUNTRY" (e.g. locale zh-CN, locale en-US), the
// user picks the phone's language and region: the configuration that the app's resources read and the default
// locale change, and the system sends LOCALE_CHANGED.
package stubs.device.cmd;

import android.app.ResourcesManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import stubs.device.Device;
import stubs.device.DeviceCommand;

public class Locale implements DeviceCommand {
    @Override
    public String run(Device device, String[] args) {
        if (args.length != 1 || !args[0].matches("[a-z]{2,3}-[A-Z]{2}")) {
            return "usage: locale LANGUAGE-COUNTRY (e.g. zh-CN, en-US)";
        }
        java.util.Locale locale = java.util.Locale.forLanguageTag(args[0]);
        Configuration config = new Configuration(Resources.getSystem().getConfiguration());
        config.setLocale(locale);
        ResourcesManager.getInstance().applyConfigurationToResources(config, null);
        java.util.Locale.setDefault(locale);
        LocaleList.setDefault(new LocaleList(locale));
        device.broadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        return "locale: " + locale.getDisplayName(java.util.Locale.ENGLISH) + ", LOCALE_CHANGED sent";
    }
}
