// Part of the device stand-in (stubs/device): a Robolectric runner that hosts the app under another
// package name, as a phone would run a build of that package. The manifest and the resource table are
// made again by aapt under that name (the resource ids stay those of the build's R class).
package stubs.device;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

public class PackageRunner extends RobolectricTestRunner {
    private final String packageName;

    public PackageRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        AppPackage annotation = testClass.getAnnotation(AppPackage.class);
        String name = annotation != null ? annotation.value() : System.getProperty("device.package");
        packageName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties base = super.getBuildSystemApiProperties();
        if (packageName == null) {
            return base;
        }
        try {
            File manifest = new File(base.getProperty("android_merged_manifest"));
            File project = manifest.getParentFile().getParentFile().getParentFile();
            File baseApk = new File(base.getProperty("android_resource_apk"));
            File dir = new File(baseApk.getParentFile(), "variants/" + packageName);
            File variantManifest = new File(dir, "AndroidManifest.xml");
            File apk = new File(dir, "resources.ap_");
            if (!apk.exists() || apk.lastModified() < baseApk.lastModified()) {
                dir.mkdirs();
                String xml = new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8);
                xml = xml.replaceFirst("package=\"[^\"]*\"", "package=\"" + packageName + "\"");
                Files.write(variantManifest.toPath(), xml.getBytes(StandardCharsets.UTF_8));
                Process p = new ProcessBuilder("aapt", "package", "-f", "-M", variantManifest.getPath(),
                        "-S", new File(project, "src/main/res").getPath(),
                        "-A", new File(project, "src/main/assets").getPath(),
                        "-I", "/usr/share/android-framework-res/framework-res.apk",
                        "-F", apk.getPath()).inheritIO().start();
                if (p.waitFor() != 0) {
                    throw new IllegalStateException("aapt failed for " + packageName);
                }
            }
            Properties props = new Properties();
            props.putAll(base);
            props.setProperty("android_merged_manifest", variantManifest.getAbsolutePath());
            props.setProperty("android_resource_apk", apk.getAbsolutePath());
            return props;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
