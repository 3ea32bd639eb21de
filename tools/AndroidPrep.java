/*
 * Build step (run by exec-maven-plugin at generate-sources with the JDK's own java):
 * unpacks each copied AAR's classes.jar and libs/*.jar into target/classes, copies every res/ folder
 * (the app's and each AAR's) to target/aar with the three rewrites that aapt 1 needs, and runs
 * Debian's aapt to make R (the app's package and each library's) and the resource apk.
 *
 * Arguments: basedir aarDir classesDir manifest frameworkApk rOut apkOut [testAarDir testClassesDir]
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path aarDir = Paths.get(args[1]);
        Path classes = Paths.get(args[2]);
        Path manifest = Paths.get(args[3]);
        String framework = args[4];
        Path rOut = Paths.get(args[5]);
        Path apk = Paths.get(args[6]);
        // The work folder sits next to aarDir and is named "aar", so an aarDir of target/x gives
        // target/aar, which holds the rewritten res/ copies handed to aapt.
        Path work = aarDir.resolveSibling("aar");
        Files.createDirectories(classes);
        Files.createDirectories(work);
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Path appRes = work.resolve("_app/res");
        // Wiping the earlier copy first means a resource file deleted from src/main/res does not
        // survive into the next aapt run.
        deleteTree(appRes);
        if (Files.isDirectory(base.resolve("src/main/res"))) {
            copyRes(base.resolve("src/main/res"), appRes);
            // The app's res folder is added before any AAR's, so it comes first among the -S
            // arguments.
            resDirs.add(appRes.toString());
        }
        List<Path> aars = list(aarDir, ".aar");
        for (Path aar : aars) {
            // Only a trailing ".aar" is stripped, e.g. "lib-1.0.aar" gives the folder name
            // "lib-1.0".
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = work.resolve(name);
            unpackAar(aar, classes, out);
            Path res = out.resolve("res");
            // An AAR counts only if res/ holds at least one regular file at some depth; then its
            // res folder and its manifest package (once per distinct package) are passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) {
                resDirs.add(res.toString());
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            }
        }
        // Test AARs are handled only when both args[7] and args[8] are given; with out=null only
        // their jars are unpacked, and their resources never reach aapt.
        if (args.length > 8) {
            Path testClasses = Paths.get(args[8]);
            Files.createDirectories(testClasses);
            for (Path aar : list(Paths.get(args[7]), ".aar")) {
                unpackAar(aar, testClasses, null);
            }
        }
        // the project's own R packages (modules that import an R of their own)
        for (String own : ownRPackages(base.resolve("src/main/java"), manifestPackage(manifest))) {
            // Keeps first-seen order and skips packages already taken from the AARs.
            if (!packages.contains(own)) packages.add(own);
        }
        // Clearing rOut removes R.java files left by packages that are no longer listed.
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Files.createDirectories(apk.getParent());
        // The -m flag makes aapt write R.java under package folders inside -J, and -f lets it
        // overwrite the existing apk.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt takes the extra packages as one colon-joined value, e.g. "a.b:c.d", and writes an R
        // class for each.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.add("-J"); cmd.add(rOut.toString());
        cmd.add("-F"); cmd.add(apk.toString());
        // inheritIO sends aapt's messages to the build log, and a non-zero exit code fails the
        // build through the exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed (" + rc + ")");
        }
    }

    /**
     * Only the top level of dir is scanned, a missing dir gives an empty list, and sorting fixes
     * the order of AARs and their -S arguments.
     */
    static List<Path> list(Path dir, String suffix) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(dir)) return out;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path p : ds) if (p.toString().endsWith(suffix)) out.add(p);
        }
        Collections.sort(out);
        return out;
    }

    static boolean hasFiles(Path dir) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(dir)) {
            return s.anyMatch(Files::isRegularFile);
        }
    }

    /** Unpacks classes.jar and libs/*.jar into classes, and (when out is given) res/ and the manifest into out. */
    static void unpackAar(Path aar, Path classes, Path out) throws IOException {
        // The old unpacked copy is removed first, so files from an earlier version of the same AAR
        // cannot linger.
        if (out != null) deleteTree(out);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (InputStream in = zip.getInputStream(e)) {
                        unzip(in, classes);
                    }
                } else if (out != null && (n.startsWith("res/") || n.equals("AndroidManifest.xml"))) {
                    Path target = out.resolve(n);
                    Files.createDirectories(target.getParent());
                    try (InputStream in = zip.getInputStream(e)) {
                        if (n.startsWith("res/") && n.endsWith(".xml")) {
                            // The folder is the path segment after "res/", e.g.
                            // "res/values-v21/v.xml" gives "values-v21", which tells rewrite which
                            // rules to apply.
                            String folder = n.substring(4, n.indexOf('/', 4));
                            Files.write(target, rewrite(new String(in.readAllBytes(), StandardCharsets.UTF_8), folder)
                                    .getBytes(StandardCharsets.UTF_8));
                        } else {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }

    static void unzip(InputStream in, Path dest) throws IOException {
        // The stream is not closed here, because the caller's try block owns the underlying
        // InputStream.
        ZipInputStream zin = new ZipInputStream(in);
        ZipEntry e;
        while ((e = zin.getNextEntry()) != null) {
            // Since && binds tighter than ||, this skips directories and META-INF entries, except
            // those under META-INF/services/.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/")) continue;
            Path target = dest.resolve(e.getName()).normalize();
            // An entry whose normalized path leaves dest, such as "../x.class", is dropped.
            if (!target.startsWith(dest)) continue;
            Files.createDirectories(target.getParent());
            Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copyRes(Path from, Path to) throws IOException {
        try (java.util.stream.Stream<Path> s = Files.walk(from)) {
            // Files.walk lists a directory before its contents, so each target folder exists
            // before its files are written.
            for (Path p : (Iterable<Path>) s::iterator) {
                Path target = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(target);
                } else if (p.toString().endsWith(".xml")) {
                    // The first segment of the relative path is the resource folder, e.g.
                    // "values/strings.xml" gives "values".
                    String folder = from.relativize(p).getName(0).toString();
                    Files.write(target, rewrite(Files.readString(p), folder).getBytes(StandardCharsets.UTF_8));
                } else {
                    Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /**
     * Matches a self-closing <id name="x"/>, which is rewritten to <item type="id" name="x"/>.
     */
    private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Only an <attr> whose format comes right before an android: name matches, e.g. <attr
     * format="string" name="android:text"/> becomes <attr name="android:text"/>.
     */
    private static final Pattern ANDROID_ATTR_FORMAT =
            Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");

    /** The three things aapt 1 rejects in aapt2-built resources. */
    static String rewrite(String xml, String folder) {
        // Qualified folders such as values-night also take this branch.
        if (folder.startsWith("values")) {
            xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            xml = ANDROID_ATTR_FORMAT.matcher(xml).replaceAll("$1$2");
        } else {
            // In layouts and other non-values folders, each quoted "@id/foo" becomes "@+id/foo",
            // which declares the id where it is used.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        // Takes the first package="..." anywhere in the text, and gives null when there is no
        // match or the file is missing.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static Set<String> ownRPackages(Path src, String appPackage) throws IOException {
        Set<String> out = new TreeSet<>();
        // Matches only whole lines of the form "import some.pkg.R" with an optional semicolon,
        // where the package starts with a lowercase letter.
        Pattern imp = Pattern.compile("^import ([a-z][\\w.]*)\\.R;?$", Pattern.MULTILINE);
        // src must exist, because Files.walk throws on a missing folder.
        try (java.util.stream.Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String n = p.toString();
                if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
                Matcher m = imp.matcher(Files.readString(p));
                while (m.find()) {
                    // The app's own package is left out, since aapt already makes its R from the
                    // manifest; only packages with the fixed prefix are kept, and the TreeSet
                    // sorts them and drops duplicates.
                    if (!m.group(1).equals(appPackage) && m.group(1).startsWith("com.albedor.")) out.add(m.group(1));
                }
            }
        }
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (java.util.stream.Stream<Path> s = Files.walk(p)) {
            List<Path> all = new ArrayList<>();
            s.forEach(all::add);
            // Reversing the walk order deletes children before their parent folders, because
            // Files.delete fails on a non-empty directory.
            Collections.reverse(all);
            for (Path q : all) Files.delete(q);
        }
    }
}
