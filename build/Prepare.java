// Build helper, run by the pom before the compilers (java build/Prepare.java <basedir> <framework-res.apk>).
// 1. Unpacks the AARs that Maven copied to target/aar/{main,test}: classes into target/classes or
//    target/test-classes, resources into target/aar-res (rewritten where Debian's aapt 1 rejects them).
// 2. Runs aapt over src/main/res and the AARs' res: R.java for the app package and target/resources.ap_
//    for Robolectric; every library package and every package of the tree that reads an R gets a small
//    R whose nested classes extend the app's.
// 3. Copies src/main/java and stubs/ less build/left-out.txt into target/src-main, which both compilers read.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prepare {
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        Path frameworkRes = Paths.get(args[1]);
        String manifest = Files.readString(base.resolve("src/main/AndroidManifest.xml"));
        Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
        pm.find();
        String appPackage = pm.group(1);

        Set<String> leftOut = new TreeSet<>();
        for (String l : Files.readAllLines(base.resolve("build/left-out.txt"))) {
            l = l.replaceAll("#.*", "").trim();
            if (!l.isEmpty()) leftOut.add(l);
        }
        // kotlinc never deletes classes of sources that went away: start the classes afresh when the list changes
        Path stamp = target.resolve("left-out.last");
        String listNow = String.join("\n", leftOut);
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(listNow)) {
            deleteTree(target.resolve("classes"));
            deleteTree(target.resolve("aar-unpacked"));
        }

        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        Set<String> libPackages = new TreeSet<>();
        Set<String> mainAars = new HashSet<>();
        for (Path aar : list(target.resolve("aar/main"))) {
            mainAars.add(aar.getFileName().toString());
            unpackAar(aar, target.resolve("classes"), resDirs, libPackages);
        }
        for (Path aar : list(target.resolve("aar/test")))
            if (!mainAars.contains(aar.getFileName().toString()))
                unpackAar(aar, target.resolve("test-classes"), null, null);

        // aapt 1 rejects @id/x before @+id/x in one file: declare every @+id of every res folder up front
        Set<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path res : resDirs) for (Path f : walk(res)) if (f.toString().endsWith(".xml")) {
            Matcher m = plusId.matcher(Files.readString(f));
            while (m.find()) ids.add(m.group(1));
        }
        Path idsRes = target.resolve("aar-res/_ids/values");
        Files.createDirectories(idsRes);
        Files.writeString(idsRes.resolve("public.xml"), pins(base.resolve("src/main/java"), resDirs, ids));
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsRes.resolve("ids.xml"), idsXml.append("</resources>\n"));
        resDirs.add(idsRes.getParent());

        Path gen = target.resolve("generated-r");
        deleteTree(gen);
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkRes.toString(),
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        for (Path res : resDirs) if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Map<String, String> generated = new TreeMap<>();
        String appR = appPackage.replace('.', '/') + "/R.java";
        String r = Files.readString(gen.resolve(appR)).replaceAll("public static final class (\\w+)", "public static class $1");
        generated.put(appR, r);
        List<String> types = new ArrayList<>();
        Matcher tm = Pattern.compile("public static class (\\w+)").matcher(r);
        while (tm.find()) types.add(tm.group(1));

        Path java = base.resolve("src/main/java");
        Set<String> rPackages = new TreeSet<>(libPackages);
        Pattern importR = Pattern.compile("^import\\s+([\\w.]+)\\.R\\b", Pattern.MULTILINE);
        Pattern useR = Pattern.compile("(?<![\\w.])R\\.(id|layout|string|drawable|color|dimen|style|styleable|anim|animator|array|mipmap|raw|attr|xml|integer|bool|font|menu|plurals)\\b");
        Pattern pkg = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
        for (Path f : walk(java)) {
            String s = Files.readString(f);
            Matcher m = importR.matcher(s);
            boolean imported = false;
            while (m.find()) { rPackages.add(m.group(1)); imported = true; }
            Matcher pk = pkg.matcher(s);
            if (!imported && useR.matcher(s).find() && pk.find()) rPackages.add(pk.group(1));
        }
        rPackages.remove(appPackage);
        for (String rp : rPackages) {
            StringBuilder sb = new StringBuilder("package " + rp + ";\n\npublic final class R {\n");
            for (String t : types) sb.append("  public static class ").append(t).append(" extends ").append(appPackage).append(".R.").append(t).append(" {}\n");
            generated.put(rp.replace('.', '/') + "/R.java", sb.append("}\n").toString());
        }

        // the sources that both compilers see
        Path out = target.resolve("src-main");
        Map<String, Path> wanted = new TreeMap<>();
        for (Path root : List.of(java, base.resolve("stubs"))) for (Path f : walk(root)) {
            String rel = root.relativize(f).toString().replace(File.separatorChar, '/');
            if (!(root == java && leftOut.contains(rel))) wanted.put(rel, f);
        }
        for (Path f : walk(out)) {
            String rel = out.relativize(f).toString().replace(File.separatorChar, '/');
            if (!wanted.containsKey(rel) && !generated.containsKey(rel)) Files.delete(f);
        }
        for (Map.Entry<String, Path> e : wanted.entrySet()) {
            Path dst = out.resolve(e.getKey());
            if (Files.exists(dst) && Files.size(dst) == Files.size(e.getValue())
                    && Files.getLastModifiedTime(dst).equals(Files.getLastModifiedTime(e.getValue()))) continue;
            Files.createDirectories(dst.getParent());
            Files.copy(e.getValue(), dst, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
        }
        for (Map.Entry<String, String> e : generated.entrySet()) {
            Path dst = out.resolve(e.getKey());
            if (Files.exists(dst) && Files.readString(dst).equals(e.getValue())) continue;
            Files.createDirectories(dst.getParent());
            Files.writeString(dst, e.getValue());
        }
        Files.writeString(stamp, listNow);
        System.out.println("Prepare: " + wanted.size() + " sources, " + (generated.size() - 1) + " R copies, " + resDirs.size() + " res folders");
    }

    // The numbers written in the code's id tables (StringIds, ViewIds, ...) keep their values: one name per
    // number, the one the code reads most, is pinned in a public.xml; every id name is declared. Strings and
    // raws with no resource yet are left to R. aapt 1 keeps attr at type 0x01, so anims are not pinned.
    static String pins(Path java, List<Path> resDirs, Set<String> ids) throws IOException {
        Map<Integer, String> types = Map.of(0x08, "id", 0x0f, "raw", 0x10, "string");
        Pattern entry = Pattern.compile("^\\s*(?:public\\s+)?(?:static\\s+final\\s+int\\s+)?(\\w+)\\s*=\\s*(0x7[fF][0-9a-fA-F]{6}|21[34]\\d{7})\\s*;", Pattern.MULTILINE);
        Map<String, Set<Integer>> numbers = new HashMap<>();
        List<String> sources = new ArrayList<>();
        for (Path f : walk(java)) {
            String s = Files.readString(f);
            sources.add(s);
            for (Matcher m = entry.matcher(s); m.find(); )
                if (types.containsKey(Integer.decode(m.group(2)) >> 16 & 0xff)) numbers.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(Integer.decode(m.group(2)));
        }
        Map<String, Integer> uses = new HashMap<>();
        for (String s : sources) for (Matcher m = Pattern.compile("\\.(\\w+)").matcher(s); m.find(); )
            if (numbers.containsKey(m.group(1))) uses.merge(m.group(1), 1, Integer::sum);
        Set<String> defined = new HashSet<>();
        Pattern string = Pattern.compile("<string\\s[^>]*?name=\"(\\w+)\"");
        for (Path res : resDirs) for (Path f : walk(res)) {
            String dir = f.getParent().getFileName().toString();
            if (dir.equals("raw")) defined.add("raw/" + f.getFileName().toString().replaceAll("\\..*", ""));
            else if (dir.equals("values")) for (Matcher m = string.matcher(Files.readString(f)); m.find(); ) defined.add("string/" + m.group(1));
        }
        List<Map.Entry<String, Integer>> candidates = new ArrayList<>();
        numbers.forEach((name, vs) -> vs.forEach(v -> candidates.add(Map.entry(name, v))));
        candidates.sort(Comparator.comparing((Map.Entry<String, Integer> e) -> -uses.getOrDefault(e.getKey(), 0)).thenComparing(Map.Entry::getValue));
        Set<Integer> pinnedNumbers = new HashSet<>();
        Set<String> pinnedNames = new HashSet<>();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        int missing = 0;
        for (Map.Entry<String, Integer> e : candidates) {
            String type = types.get(e.getValue() >> 16 & 0xff), key = type + "/" + e.getKey();
            if (type.equals("id")) ids.add(e.getKey());
            else if (!defined.contains(key)) { missing++; continue; }
            if (pinnedNumbers.contains(e.getValue()) || !pinnedNames.add(key)) continue;
            pinnedNumbers.add(e.getValue());
            sb.append("  <public type=\"").append(type).append("\" name=\"").append(e.getKey()).append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
        }
        System.out.println("Prepare: " + pinnedNumbers.size() + " numbers pinned, " + missing + " table names without a resource");
        return sb.append("</resources>\n").toString();
    }

    static void unpackAar(Path aar, Path classes, List<Path> resDirs, Set<String> libPackages) throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path marker = target.resolve("aar-unpacked/" + name + (resDirs == null ? ".test" : ""));
        Path res = target.resolve("aar-res/" + name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            if (libPackages != null) {
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
                if (pm.find()) libPackages.add(pm.group(1));
            }
            if (!Files.exists(marker)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))
                        unzip(zip.getInputStream(e), classes);
                }
                if (resDirs != null) {
                    deleteTree(res);
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (e.isDirectory() || !n.startsWith("res/")) continue;
                        String[] parts = n.split("/");
                        Matcher v = Pattern.compile("-v(\\d+)").matcher(parts[1]);
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        if (n.endsWith(".xml")) data = fixRes(new String(data, StandardCharsets.UTF_8), parts[1].startsWith("values")).getBytes(StandardCharsets.UTF_8);
                        Path dst = res.resolve(n.substring(4));
                        Files.createDirectories(dst.getParent());
                        Files.write(dst, data);
                    }
                }
                Files.createDirectories(marker.getParent());
                Files.writeString(marker, "");
            }
        }
        if (resDirs != null && Files.isDirectory(res)) resDirs.add(res);
    }

    // what aapt 1 (against the API 29 framework) cannot read in newer AARs
    static String fixRes(String s, boolean values) {
        s = s.replaceAll("\\s*android:lStar=\"[^\"]*\"", "");
        if (!values) return s;
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("(?s)<macro\\b.*?</macro>", "");
        s = s.replaceAll("<dimen name=\"[^\"]+\">[^<]*%</dimen>", "");
        s = s.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
        s = s.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        Matcher m = Pattern.compile("<attr\\s+[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s*format=\"[^\"]*\"", "")));
        m.appendTail(sb);
        return sb.toString();
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path dst = dir.resolve(e.getName());
                Files.createDirectories(dst.getParent());
                byte[] data = z.readAllBytes();
                Files.write(dst, e.getName().endsWith(".class") ? jetify(data) : data);
            }
        }
    }

    // Old support-library names that ARouter and BGARefreshLayout still reference, and their AndroidX classes
    // (what a Gradle build's jetifier does): without it, ARouter's fragment routes throw NoClassDefFoundError.
    static final String[][] SUPPORT = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/", "androidx/core/app/"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/", "androidx/viewpager/widget/"},
            {"android/support/v7/widget/", "androidx/recyclerview/widget/"}};

    /** Rewrites the support-library names in a class file's constant pool (its Utf8 entries). */
    static byte[] jetify(byte[] c) {
        if (!new String(c, StandardCharsets.ISO_8859_1).contains("android/support/")) return c;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(c.length + 256);
        int count = ((c[8] & 0xff) << 8) | (c[9] & 0xff), i = 10;
        out.write(c, 0, 10);
        for (int n = 1; n < count; n++) {
            int tag = c[i] & 0xff, size;
            if (tag == 1) {
                int len = ((c[i + 1] & 0xff) << 8) | (c[i + 2] & 0xff);
                String v = new String(c, i + 3, len, StandardCharsets.ISO_8859_1);
                for (String[] m : SUPPORT) v = v.replace(m[0], m[1]);
                byte[] b = v.getBytes(StandardCharsets.ISO_8859_1);
                out.write(1);
                out.write(b.length >> 8);
                out.write(b.length & 0xff);
                out.write(b, 0, b.length);
                i += 3 + len;
                continue;
            }
            size = switch (tag) {
                case 3, 4, 9, 10, 11, 12, 17, 18 -> 5;
                case 5, 6 -> 9;
                case 7, 8, 16, 19, 20 -> 3;
                case 15 -> 4;
                default -> throw new IllegalStateException("constant pool tag " + tag);
            };
            out.write(c, i, size);
            i += size;
            if (tag == 5 || tag == 6) n++;
        }
        out.write(c, i, c.length - i);
        return out.toByteArray();
    }

    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    }

    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
