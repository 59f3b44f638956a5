import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rewrites the AARs that still use the old support library (android.support.*) to AndroidX with
 * Jetifier's processor, as the Android Gradle plugin does with android.enableJetifier: each AAR of
 * the class-path lists (dependency:build-classpath output, path:path:...) whose path contains one
 * of the given markers is transformed into OUT_DIR, and the list then names the rewritten copy.
 *
 * usage: JetifierDriver OUT_DIR MARKERS(comma-separated) LIST_FILE...
 */
public final class JetifierDriver {

    public static void main(String[] args) throws Exception {
        File outDir = new File(args[0]);
        String[] markers = args[1].split(",");
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        // not reversed, not rewriting the support library itself, a type missing from the map is
        // kept as it is; the default version set, no data binding version
        Processor processor = Processor.Companion.createProcessor(config, false, false, true, null, null);
        for (int i = 2; i < args.length; i++) {
            File list = new File(args[i]);
            String classpath = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8).trim();
            List<String> paths = new ArrayList<>();
            for (String path : classpath.split(File.pathSeparator)) {
                if (!path.isEmpty()) paths.add(jetified(processor, outDir, markers, path));
            }
            Files.write(list.toPath(), String.join(File.pathSeparator, paths).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String jetified(Processor processor, File outDir, String[] markers, String path) {
        for (String marker : markers) {
            if (path.contains(marker)) {
                File in = new File(path);
                File out = new File(outDir, in.getName());
                if (!out.isFile() || out.lastModified() < in.lastModified()) {
                    outDir.mkdirs();
                    processor.transform(Collections.singleton(new FileMapping(in, out)), true);
                    System.out.println("jetifier: " + in.getName() + " -> " + out);
                }
                return out.getPath();
            }
        }
        return path;
    }
}
