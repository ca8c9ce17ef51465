// Part of the device stand-in (stubs/device): the package name a test class runs the app under.
package stubs.device;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The package name the app is started under (the cover style follows from it), e.g. cc.pelbedor.kview.round. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface AppPackage {
    String value();
}
