// Run by scripts/android-prep.sh (java scripts/Jetify.java IN OUT): rewrites a pre-AndroidX library
// (support-library references, e.g. ARouter 1.5.2's android.support.v4.app.ActivityCompat) to AndroidX,
// as Gradle's jetifier does for such libraries (android.enableJetifier).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
  public static void main(String[] args) {
    Processor p = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
        false, false, true, false, true, null);
    p.transform2(Set.of(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
  }
}
