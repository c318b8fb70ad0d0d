/*
 * Runs jetifier once from the command line: it builds a processor from jetifier's default mapping
 * and rewrites the single input archive into the output path.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Rewrites an AAR built on the old support libraries (android.support.*) to androidx, with the
 * served jetifier-processor and its default mapping: java -cp 'target/jetify/lib/*' Jetify.java IN OUT
 * (aapt.sh runs it for the AARs that maven-dependency-plugin copies into target/jetify).
 */
public class Jetify {
    public static void main(String[] args) {
        // The seven arguments are positional, so their order must match the processor library's
        // factory signature exactly.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        // Exactly two arguments are required; with fewer, args[0] or args[1] throws before any
        // file is touched.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true, false);
    }
}
