// Android steps of the Maven build (run by gmavenplus at generate-sources), since there is no Gradle and no SDK here:
// 1. copy src/main/java less the ${app.excludes} globs to target/src-main, the app's compile source root;
// 2. unpack each AAR, point its resolved artifact at classes.jar (and libs/*.jar), note its res/ and manifest package;
// 3. normalise library resources for Debian's aapt (framework API 29);
// 4. rewrite android.support.* to androidx.* in the AARs named in ${android.jetify};
// 5. run aapt: R classes of the app and of each library package, and target/resources.ap_;
// 6. write Robolectric's test_config.properties;
// 7. write kotlinx.android.synthetic accessors for the layouts that Kotlin sources import.
import java.nio.file.*
import java.util.zip.*
import javax.xml.parsers.DocumentBuilderFactory
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.objectweb.asm.*
import org.objectweb.asm.commons.*

def base = project.basedir
def target = new File(project.build.directory)
def log = { String s -> println "[android] " + s }

// ---- 1. sources in the build
def srcMain = new File(base, 'src/main/java')
def srcOut = new File(target, 'src-main')
def globs = (project.properties['app.excludes'] ?: '').split(',').collect { it.trim() }.findAll { it }
def matchers = globs.collect { FileSystems.default.getPathMatcher('glob:' + it) }
srcOut.deleteDir(); srcOut.mkdirs()
int kept = 0, left = 0
srcMain.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcMain.toPath().relativize(f.toPath())
    if (matchers.any { it.matches(rel) }) { left++; return }
    def out = new File(srcOut, rel.toString()); out.parentFile.mkdirs()
    Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING); kept++
}
log "sources: ${kept} in the build, ${left} left out"
project.compileSourceRoots.clear()
project.addCompileSourceRoot(srcOut.path)
project.addCompileSourceRoot(new File(base, 'stubs/java').path)
project.addTestCompileSourceRoot(new File(base, 'stubs/server').path)

// ---- 2. AARs
def aarRoot = new File(target, 'aar')
def resDirs = [], packages = []
def unzip = { File zip, File dir ->
    if (new File(dir, '.done').exists()) return
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs(); z.getInputStream(e).withCloseable { i -> out.bytes = i.bytes }
        }
    }
    new File(dir, '.done').text = ''
}
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true
def extra = []
def jetify = (project.properties['android.jetify'] ?: '').split(',').collect { it.trim() } as Set
def aars = project.artifacts.findAll { it.type == 'aar' }
aars.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}")
    boolean fresh = !new File(dir, '.done').exists()
    unzip(a.file, dir)
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) { new ZipOutputStream(new FileOutputStream(classes)).close() }
    if (fresh && jetify.contains(a.artifactId)) jetifyJar(classes)
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def x = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar', a.version, a.scope, 'jar', null, jarHandler)
        x.file = j; extra << x
    }
    def res = new File(dir, 'res')
    if (res.directory && res.list().length > 0) {
        if (fresh) normalize(res)
        resDirs << res
    }
    def mf = new File(dir, 'AndroidManifest.xml')
    if (mf.exists()) {
        def pkg = (mf.text =~ /package\s*=\s*"([^"]+)"/)
        if (pkg.find()) packages << pkg.group(1)
    }
}
if (extra) { def all = new LinkedHashSet(project.artifacts); all.addAll(extra); project.artifacts = all }
log "AARs: ${aars.size()} unpacked, ${resDirs.size()} with resources"

// ---- 3. resources for Debian's aapt
def frameworkAttrs() {
    def cache = new File(project.build.directory, 'framework-attrs.txt')
    if (!cache.exists()) {
        def p = ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'].execute()
        def names = new TreeSet()
        p.inputStream.eachLine { l -> def m = (l =~ /spec resource 0x01[0-9a-f]+ android:attr\/(\w+)/); if (m.find()) names << m.group(1) }
        p.waitFor()
        cache.parentFile.mkdirs(); cache.text = names.join('\n')
    }
    return cache.readLines() as Set
}

def normalize(File res) {
    def known = frameworkAttrs()
    def newAttrs = new File(project.build.directory, 'aar/_compat/res/values/attrs.xml')
    def declared = newAttrs.exists() ? ((newAttrs.text =~ /name="(android_\w+)"/).collect { it[1] } as Set) : [] as Set
    res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        def dir = f.parentFile.name
        if (dir.startsWith('values')) {
            t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            // framework attrs re-declared inside a styleable: no format
            t = t.replaceAll(/<attr\b[^>]*name="android:\w+"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
            // framework attrs newer than API 29 in a styleable become local attrs
            t = t.replaceAll(/<attr\s+name="android:(\w+)"\s*\/>/) { all, n ->
                if (known.contains(n)) return all
                declared << ('android_' + n); "<attr name=\"android_${n}\"/>"
            }
            // style items naming unknown framework attrs are dropped
            t = t.replaceAll(/(?s)<item\s+name="android:(\w+)"[^>]*>.*?<\/item>/) { all, n -> known.contains(n) ? all : '' }
        } else {
            t = t.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> known.contains(n) ? all : '' }
            if (dir.startsWith('layout')) t = t.replaceAll(/"@id\//, '"@+id/')
        }
        if (t != o) f.setText(t, 'UTF-8')
    }
    newAttrs.parentFile.mkdirs()
    newAttrs.text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        declared.sort().collect { "  <attr name=\"${it}\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" }.join('\n') +
        '\n</resources>\n'
}

// ---- 4. android.support.* -> androidx.*
def jetifyJar(File jar) {
    def map = ['android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
               'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
               'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
               'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
               'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
               'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
               'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
               'android/support/v4/widget/': 'androidx/core/widget/',
               'android/support/v4/view/': 'androidx/core/view/',
               'android/support/annotation/': 'androidx/annotation/',
               'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
               'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
               'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
               'android/support/v4/widget/ListViewCompat': 'androidx/core/widget/ListViewCompat',
               // capacity: ClassicsHeader looks for a FragmentActivity and its fragments
               'android/support/v4/app/': 'androidx/fragment/app/']
    def remapper = new Remapper() {
        String map(String name) {
            if (!name.startsWith('android/support/')) return name
            def hit = map.keySet().findAll { name.startsWith(it) }.max { it.length() }
            return hit ? map[hit] + name.substring(hit.length()) : name
        }
    }
    def tmp = new File(jar.path + '.tmp')
    new ZipFile(jar).withCloseable { z ->
        new ZipOutputStream(new FileOutputStream(tmp)).withCloseable { out ->
            z.entries().each { e ->
                def bytes = z.getInputStream(e).bytes
                if (e.name.endsWith('.class')) {
                    def w = new ClassWriter(0)
                    new ClassReader(bytes).accept(new ClassRemapper(w, remapper), 0)
                    bytes = w.toByteArray()
                }
                out.putNextEntry(new ZipEntry(e.name)); out.write(bytes); out.closeEntry()
            }
        }
    }
    jar.delete(); tmp.renameTo(jar)
}

// ---- 5. aapt
def rDir = new File(target, 'generated-sources/r'); rDir.deleteDir(); rDir.mkdirs()
def compat = new File(target, 'aar/_compat/res')
if (!new File(compat, 'values/attrs.xml').exists()) {
    new File(compat, 'values').mkdirs()
    new File(compat, 'values/attrs.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources/>\n'
}
def assets = new File(base, 'src/main/assets')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '-F', new File(target, 'resources.ap_').path,
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', compat.path]
if (assets.directory) cmd += ['-A', assets.path]
def pk = packages.unique().findAll { it != 'com.company.transport' }
if (pk) cmd += ['--extra-packages', pk.join(':')]
new File(target, 'aapt-command.txt').text = cmd.join(' ')
def proc = cmd.execute()
def errText = new StringBuilder()
proc.consumeProcessOutput(new StringBuilder(), errText)
if (proc.waitFor() != 0) { System.err.println(errText); throw new RuntimeException('aapt failed, see above') }
project.addCompileSourceRoot(rDir.path)

// ---- 6. Robolectric's config
def cfgDir = new File(target, 'generated-test-resources/android')
def cfg = new File(cfgDir, 'com/android/tools/test_config.properties'); cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${new File(base, 'src/main/AndroidManifest.xml').path}\n" +
           "android_resource_apk=${new File(target, 'resources.ap_').path}\n" +
           "android_merged_assets=${assets.directory ? assets.path : new File(target, 'no-assets').path}\n" +
           "android_custom_package=com.company.transport\n"
new File(target, 'no-assets').mkdirs()
def r = new org.apache.maven.model.Resource(); r.directory = cfgDir.path
project.addTestResource(r)
// the stand-in backend's data file
def sr = new org.apache.maven.model.Resource(); sr.directory = new File(base, 'stubs/server').path; sr.includes = ['**/*.json']
project.addTestResource(sr)

// ---- 7. kotlinx.android.synthetic
def synDir = new File(target, 'generated-sources/synthetic'); synDir.deleteDir(); synDir.mkdirs()
def layouts = [:] as TreeMap
srcOut.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    if (!f.name.endsWith('.kt')) return
    (f.text =~ /import kotlinx\.android\.synthetic\.main\.(\w+)(\.view)?\./).each { m -> layouts[m[1]] = true }
}
def dbf = DocumentBuilderFactory.newInstance()
layouts.keySet().each { name ->
    def xml = new File(base, "src/main/res/layout/${name}.xml")
    if (!xml.exists()) { log "synthetic: no layout ${name}"; return }
    def ids = [:] as LinkedHashMap
    def walk
    walk = { org.w3c.dom.Element e ->
        def id = e.getAttribute('android:id')
        if (id) {
            def tag = e.tagName
            if (!tag.contains('.')) tag = ['View', 'ViewGroup', 'ViewStub', 'SurfaceView', 'TextureView'].contains(tag) ? 'android.view.' + tag :
                (tag == 'WebView' ? 'android.webkit.WebView' : 'android.widget.' + tag)
            if (tag == 'android.widget.include' || tag == 'android.widget.merge' || tag == 'android.widget.fragment') tag = 'android.view.View'
            ids[id.replaceFirst(/@\+?id\//, '')] = tag
        }
        def ch = e.childNodes
        for (int i = 0; i < ch.length; i++) if (ch.item(i) instanceof org.w3c.dom.Element) walk(ch.item(i))
    }
    walk(dbf.newDocumentBuilder().parse(xml).documentElement)
    def sb = new StringBuilder("// Generated from res/layout/${name}.xml by tools/aar.groovy.\n")
    sb << "@file:Suppress(\"UNCHECKED_CAST\", \"unused\")\npackage kotlinx.android.synthetic.main.${name}\n\n"
    ids.each { id, type ->
        sb << "val android.app.Activity.${id}: ${type} get() = findViewById<${type}>(com.company.transport.R.id.${id})!!\n"
        sb << "val android.app.Dialog.${id}: ${type} get() = findViewById<${type}>(com.company.transport.R.id.${id})!!\n"
        sb << "val androidx.fragment.app.Fragment.${id}: ${type} get() = requireView().findViewById<${type}>(com.company.transport.R.id.${id})!!\n"
    }
    def out = new File(synDir, "kotlinx/android/synthetic/main/${name}/${name}.kt"); out.parentFile.mkdirs(); out.text = sb.toString()
    def vsb = new StringBuilder("// Generated from res/layout/${name}.xml by tools/aar.groovy.\n")
    vsb << "@file:Suppress(\"UNCHECKED_CAST\", \"unused\")\npackage kotlinx.android.synthetic.main.${name}.view\n\n"
    ids.each { id, type -> vsb << "val android.view.View.${id}: ${type} get() = findViewById<${type}>(com.company.transport.R.id.${id})!!\n" }
    def vout = new File(synDir, "kotlinx/android/synthetic/main/${name}/view/${name}.kt"); vout.parentFile.mkdirs(); vout.text = vsb.toString()
}
log "synthetic: ${layouts.size()} layouts"
