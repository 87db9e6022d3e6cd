/*
 * Turns the Android library archives in target/aars and target/aars-test into things a plain JVM
 * build can use: compiled classes, resource folders that the old aapt accepts, one packaged
 * resource file, and R classes. main unpacks each archive, runs aapt once over all resource
 * folders, and then writes one R class per library package from aapt's symbol list. The static
 * frameworkAttrs set is filled before any resource file is copied, because
 * dropNewAndroidAttributes reads it for every XML file. A stamp file in aar-res marks a finished
 * unpack, so later runs reuse the copied folders and go straight to aapt.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The build's helper for Android libraries (run by exec-maven-plugin, see pom.xml).
 * Maven puts no AAR on a class path and Debian's aapt 10 can't read today's library resources, so this:
 * 1. unpacks each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs into target/test-classes);
 * 2. copies each AAR's res/ to target/aar-res/, rewritten into forms aapt 10 reads;
 * 3. runs aapt once over src/main/res and the libraries' res/: the resource apk Robolectric loads and R.txt;
 * 4. writes com.cydetec.app.R and one R class per library package (its own R.txt's names, the app's values).
 * Usage: java tools/AarResources.java <project dir> <target dir>
 */
public class AarResources {
    /**
     * Framework resource package handed to aapt with -I; its attribute names also decide which
     * android: attributes survive the copy.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.cydetec.app";
    /**
     * Names of attributes found in the framework package, filled once in main from
     * frameworkAttrs() and read by dropNewAndroidAttributes.
     */
    static Set<String> frameworkAttrs;

    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Path resOut = target.resolve("aar-res"), rOut = target.resolve("generated-sources/r");
        Path stamp = target.resolve("aar-res/.unpacked");
        Map<String, Path> libRTxt = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> aars = list(target.resolve("aars"));
        Set<String> mainNames = aars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        // A test archive whose file name also appears in the main list is left out, so each
        // library is unpacked only once and its classes go to target/classes.
        List<Path> testAars = list(target.resolve("aars-test")).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());
        // When the stamp already exists, nothing is unpacked again; the loop then only collects
        // the res folders and R.txt files left by the earlier run.
        boolean fresh = Files.exists(stamp);
        frameworkAttrs = frameworkAttrs();
        for (Path aar : concat(aars, testAars)) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path libDir = resOut.resolve(name);
            // Test-only archives put their classes into test-classes, so the main code cannot
            // compile against them.
            Path into = testAars.contains(aar) ? testClasses : classes;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = manifestPackage(zip);
                if (!fresh) {
                    // The library's folder is cleared first so files from an earlier, partial
                    // unpack cannot mix with this one.
                    deleteTree(libDir);
                    Files.createDirectories(libDir);
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory()) continue;
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            unjar(zip.getInputStream(e), into);
                        } else if (n.startsWith("res/")) {
                            copyRes(n.substring(4), zip.getInputStream(e).readAllBytes(), libDir.resolve("res"));
                        } else if (n.equals("R.txt")) {
                            Files.write(libDir.resolve("R.txt"), zip.getInputStream(e).readAllBytes());
                        }
                    }
                }
                // Folders are added in list order (main archives sorted by name, then test
                // archives), and that order becomes the order of the -S overlays.
                if (Files.isDirectory(libDir.resolve("res"))) resDirs.add(libDir.resolve("res"));
                // The app package is skipped because its R class is aapt's own output. A manifest
                // with no package attribute gives null, so that library gets no R class.
                if (pkg != null && Files.exists(libDir.resolve("R.txt")) && !pkg.equals(APP_PACKAGE)) {
                    Path prev = libRTxt.get(pkg);
                    // When two archives declare the same package, the larger R.txt is kept, on the
                    // view that it lists more names.
                    if (prev == null || Files.size(libDir.resolve("R.txt")) > Files.size(prev)) libRTxt.put(pkg, libDir.resolve("R.txt"));
                }
            }
        }
        // The stamp is written only after every archive has been unpacked, so a run that throws
        // partway repeats the whole unpack next time.
        if (!fresh) Files.write(stamp, new byte[0]);
        // Runs on every build; on a later build the macro definitions were already removed, so the
        // method finds none and returns early.
        inlineMacros(resDirs);

        // aapt: the app's res first (it wins), the libraries' after as overlays.
        Path aaptR = target.resolve("aapt-r");
        deleteTree(aaptR);
        Files.createDirectories(aaptR);
        // --auto-add-overlay lets an overlay add resources the app's res lacks; -J writes R.java
        // and --output-text-symbols writes R.txt, both into aapt-r.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", project.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", FRAMEWORK, "-F", target.resolve("resources.ap_").toString(),
                "-J", aaptR.toString(), "--output-text-symbols", aaptR.toString(),
                "-S", project.resolve("src/main/res").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read in full before waitFor, so a full pipe buffer cannot block aapt while
        // this process waits on it.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }

        // R classes.
        deleteTree(rOut);
        Map<String, Integer> values = new HashMap<>();
        Map<String, String> raw = new LinkedHashMap<>();
        // A line such as "int attr colorPrimary 0x7f030001" becomes the key attr/colorPrimary with
        // that id. Styleable lines are left out because their values are arrays or indexes, not
        // ids.
        for (String line : Files.readAllLines(aaptR.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f[0].equals("int") && !f[1].equals("styleable")) values.put(f[1] + "/" + f[2], Integer.decode(f[3]));
        }
        Path appR = Files.walk(aaptR).filter(x -> x.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
        Path appRDest = rOut.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appRDest.getParent());
        // rOut was deleted just above, so the copy never meets an existing file.
        Files.copy(appR, appRDest);
        // A counter in a one-element array, shared by every library, gives ids to names that aapt
        // did not produce: the first gets 0x7fff0000, the next 0x7fff0001, and none repeats across
        // packages.
        int[] dummy = {0x7fff0000};
        for (Map.Entry<String, Path> lib : libRTxt.entrySet()) {
            writeLibraryR(lib.getKey(), lib.getValue(), values, rOut, dummy);
        }
    }

    /** The names of the library's own R.txt, the ids that aapt gave them; styleables rebuilt in id order. */
    static void writeLibraryR(String pkg, Path rTxt, Map<String, Integer> values, Path rOut, int[] dummy) throws IOException {
        // TreeMap, so the nested classes come out sorted by type name.
        Map<String, StringBuilder> types = new TreeMap<>();
        Map<String, int[]> arrays = new LinkedHashMap<>();
        Map<String, List<String>> children = new LinkedHashMap<>();
        Map<String, Integer> childIndex = new HashMap<>();
        List<String> lines = Files.readAllLines(rTxt);
        for (String line : lines) {
            String[] f = line.split(" ", 4);
            // A line with fewer than four space-separated fields carries no value and is skipped.
            if (f.length < 4) continue;
            if (f[0].equals("int[]")) {
                String body = f[3].replaceAll("[{}\\s]", "");
                // "{ 0x7f010005, 0x01010000 }" becomes {0x7f010005, 0x01010000}; "{ }" becomes an
                // empty array.
                arrays.put(f[2], body.isEmpty() ? new int[0] : Arrays.stream(body.split(",")).mapToInt(Integer::decode).toArray());
                children.put(f[2], new ArrayList<>());
            } else if (f[1].equals("styleable")) {
                // A line such as "int styleable Foo_bar 1" records that bar sits at index 1 of the
                // library's own Foo array.
                childIndex.put(f[2], Integer.parseInt(f[3].trim()));
            } else {
                Integer v = values.get(f[1] + "/" + f[2]);
                // A name that the app's R.txt lacks gets the next value from the shared counter
                // instead.
                if (v == null) v = dummy[0]++;
                types.computeIfAbsent(f[1], k -> new StringBuilder())
                        .append("    public static final int ").append(f[2]).append(" = 0x").append(Integer.toHexString(v)).append(";\n");
            }
        }
        StringBuilder styleable = new StringBuilder();
        for (Map.Entry<String, int[]> a : arrays.entrySet()) {
            String s = a.getKey();
            int[] old = a.getValue();
            // The library's arrays hold ids from its own build, which differ from the app's, so
            // each entry is mapped to the app's id and the list is sorted again.
            List<long[]> attrs = new ArrayList<>(); // {id, original index}
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, Integer> c : childIndex.entrySet()) {
                String child = c.getKey();
                if (!child.startsWith(s + "_")) continue;
                String attr = child.substring(s.length() + 1);
                int idx = c.getValue();
                if (idx >= old.length || !arrays.containsKey(s)) continue;
                // A child of a longer styleable (Foo_Bar_x) also starts with Foo_: keep the one whose index fits this array.
                if (belongsToLonger(child, s, arrays.keySet())) continue;
                int id;
                // An id whose top byte is 0x01 belongs to the framework package and is the same in
                // every build, so it is kept as written.
                if (attr.startsWith("android_") && (old[idx] >>> 24) == 0x01) id = old[idx];
                else {
                    Integer v = values.get("attr/" + attr);
                    // A library attribute that aapt did not list keeps its old id.
                    id = v != null ? v : old[idx];
                }
                attrs.add(new long[]{id & 0xffffffffL, names.size()});
                names.add(child);
            }
            // Sorting by id changes the index constants. For example, old Foo = {a, b} whose app
            // ids are 0x7f030009 and 0x7f030001 becomes {0x7f030001, 0x7f030009}, with Foo_b = 0
            // and Foo_a = 1. Equal ids keep the order in which they were found.
            attrs.sort(Comparator.comparingLong(x -> x[0]));
            styleable.append("    public static final int[] ").append(s).append(" = {");
            for (int i = 0; i < attrs.size(); i++) styleable.append(i == 0 ? "" : ",").append("0x").append(Long.toHexString(attrs.get(i)[0]));
            styleable.append("};\n");
            for (int i = 0; i < attrs.size(); i++) {
                styleable.append("    public static final int ").append(names.get((int) attrs.get(i)[1])).append(" = ").append(i).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        // A library without declare-styleable gets no styleable class.
        if (styleable.length() > 0) src.append("  public static final class styleable {\n").append(styleable).append("  }\n");
        src.append("}\n");
        Path dest = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(dest.getParent());
        Files.writeString(dest, src);
    }

    static boolean belongsToLonger(String child, String s, Set<String> all) {
        for (String other : all) {
            if (other.length() > s.length() && other.startsWith(s + "_") && child.startsWith(other + "_")) return true;
        }
        return false;
    }

    /** Writes one res/ file, rewritten where aapt 10 refuses today's forms; -v30 and newer folders are dropped. */
    static void copyRes(String rel, byte[] data, Path resDir) throws IOException {
        // "values-v31/values.xml" gives the folder "values-v31"; a file at the top of res/ gives
        // the empty folder.
        String folder = rel.contains("/") ? rel.substring(0, rel.indexOf('/')) : "";
        Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
        // values-v31 is dropped here, while drawable-v21 or a folder with no -v qualifier is kept.
        if (v.find() && Integer.parseInt(v.group(1)) > 29) return;
        Path dest = resDir.resolve(rel);
        Files.createDirectories(dest.getParent());
        if (rel.endsWith(".xml")) {
            String xml = new String(data, StandardCharsets.UTF_8);
            if (folder.startsWith("values")) xml = fixValues(xml);
            else xml = xml.replace("\"@id/", "\"@+id/");
            // Runs for every XML file, values included, so it relies on frameworkAttrs already
            // being filled.
            xml = dropNewAndroidAttributes(xml);
            data = xml.getBytes(StandardCharsets.UTF_8);
        }
        Files.write(dest, data);
    }

    static String fixValues(String xml) {
        // <id name="x"/>, and the same tag written with an empty body on the next line, both
        // become the generic <item type="id" .../> form.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen whose body is a bare number or a percentage, such as 0.5 or 50%p, is rewritten
        // as a fraction item.
        xml = xml.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%p?)</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // In a styleable: no format on an android: attr, and each attr once.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            // Removes the format attribute from android: attrs, whether it is written before or
            // after the name.
            block = block.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"([^\"]+)\"(?:[^>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** android: attributes that API 29's framework-res lacks (android:lStar, ...) are dropped. */
    static String dropNewAndroidAttributes(String xml) {
        // Matches three forms: an android:x="..." attribute on a tag, together with its leading
        // whitespace so no gap is left; an <attr name="android:x"/> declaration; and a style <item
        // name="android:x">...</item>. xmlns:android has no whitespace before "android:", so it is
        // not matched.
        Matcher m = Pattern.compile("(\\s+android:([A-Za-z_]+)=\"[^\"]*\")|(<attr name=\"android:([A-Za-z_]+)\"\\s*/>)|(<item name=\"android:([A-Za-z_]+)\">[^<]*</item>)").matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // Only one of the three alternatives matched, so exactly one of groups 2, 4 and 6 is
            // not null.
            String name = m.group(2) != null ? m.group(2) : m.group(4) != null ? m.group(4) : m.group(6);
            m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(name) ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** material 1.9's <macro> values, inlined where @macro/ names them. */
    static void inlineMacros(List<Path> resDirs) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files = new ArrayList<>();
        // The file list is built once and used by both passes below.
        for (Path d : resDirs) try (Stream<Path> s = Files.walk(d)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(files::add); }
        Pattern def = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path f : files) {
            String xml = Files.readString(f);
            if (!xml.contains("<macro")) continue;
            Matcher m = def.matcher(xml);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            // Definitions are removed from the file once their values are collected, because aapt
            // does not accept the macro element.
            Files.writeString(f, def.matcher(xml).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        for (Path f : files) {
            String xml = Files.readString(f);
            if (!xml.contains("@macro/")) continue;
            // Three rounds of replacement resolve macros whose values name other macros, up to
            // three levels deep.
            for (int i = 0; i < 3; i++) {
                for (Map.Entry<String, String> e : macros.entrySet()) xml = xml.replace("@macro/" + e.getKey(), e.getValue());
            }
            Files.writeString(f, xml);
        }
    }

    static Set<String> frameworkAttrs() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        // Picks the attribute name from each attribute spec line in aapt's dump of the framework
        // package; every other line is ignored.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z_]+)").matcher("");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) if (m.reset(line).find()) attrs.add(m.group(1));
        }
        p.waitFor();
        return attrs;
    }

    static String manifestPackage(ZipFile zip) throws IOException {
        ZipEntry e = zip.getEntry("AndroidManifest.xml");
        if (e == null) return null;
        // Takes the first package="..." in the manifest text; if there is none, null is returned.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    static void unjar(InputStream in, Path into) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                String n = e.getName();
                // META-INF entries are skipped except Kotlin module files and service
                // registrations, which the classes still need at run time.
                if (n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") && !n.startsWith("META-INF/services/")) continue;
                Path dest = into.resolve(n).normalize();
                // An entry whose normalized path would land outside the output folder, for example
                // one starting with "../", is skipped.
                if (!dest.startsWith(into)) continue;
                Files.createDirectories(dest.getParent());
                // Copies only the current entry's bytes. A later jar replaces a file of the same
                // name written by an earlier one.
                Files.copy(z, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        // A missing folder gives an empty list; otherwise the .aar files are returned sorted by
        // path, so runs handle them in a stable order.
        try (Stream<Path> s = Files.list(dir)) { return s.filter(x -> x.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static <T> List<T> concat(List<T> a, List<T> b) { List<T> r = new ArrayList<>(a); r.addAll(b); return r; }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        // Reverse order puts each path's children before the path itself, so files are removed
        // before the folders that hold them.
        try (Stream<Path> s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
    }
}
