// Jetifier over one library that is built on the old support library, as Android's build runs it
// on such libraries (android.enableJetifier): its classes, layouts and manifest come out on AndroidX.
// Usage: java -cp <jetifier-processor's class path> Jetify.java <library.aar> <jetified.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File library = new File(args[0]), jetified = new File(args[1]);
        if (jetified.lastModified() > library.lastModified()) return;
        jetified.getParentFile().mkdirs();
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null)
            .transform2(Set.of(new FileMapping(library, jetified)), true, false);
    }
}
