// Runs at generate-sources (gmavenplus): what the Android Gradle plugin would do for this build.
// 1. Each AAR dependency is unpacked under target/aar; its classes.jar takes the AAR's place on
//    the classpaths.
// 2. Debian's aapt makes R (com.anythink.debug and each AAR's package) and the resource apk from
//    src/main/AndroidManifest.xml, src/main/res and the AARs' res.
// 3. stubs/ and the generated R become source roots; Robolectric gets test_config.properties.
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { artifact ->
    def dir = new File(target, "aar/${artifact.artifactId}-${artifact.version}")
    if (!dir.exists()) {
        def zip = new ZipFile(artifact.file)
        zip.entries().findAll { !it.directory }.each { entry ->
            def out = new File(dir, entry.name)
            out.parentFile.mkdirs()
            out.bytes = zip.getInputStream(entry).bytes
        }
        zip.close()
        // aapt v1 knows neither <id name=...> nor attributes newer than its framework apk.
        new File(dir, 'res').with { it.exists() ? it : dir }.eachFileRecurse { file ->
            if (file.name.endsWith('.xml') && file.parentFile.name.startsWith('values')) {
                file.text = file.text.replace('<id name=', '<item type="id" name=')
                        .readLines().findAll { !it.contains('android:lStar') }.join('\n')
            }
        }
    }
    def handler = new DefaultArtifactHandler('jar')
    handler.addedToClasspath = true
    artifact.artifactHandler = handler
    artifact.file = new File(dir, 'classes.jar')
    def res = new File(dir, 'res')
    if (res.list()?.length) {
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def gen = new File(target, 'generated-sources/r')
gen.mkdirs()
def apk = new File(target, 'resources.ap_')
def manifest = new File(project.basedir, 'src/main/AndroidManifest.xml')
def command = [project.properties['aapt'], 'package', '-f', '-m', '--auto-add-overlay',
               '--custom-package', 'com.anythink.debug', '--extra-packages', packages.join(':'),
               '-M', manifest.path, '-S', new File(project.basedir, 'src/main/res').path]
resDirs.each { command += ['-S', it.path] }
command += ['-I', project.properties['android.framework.apk'], '-J', gen.path, '-F', apk.path]
def process = command.execute()
process.consumeProcessOutput(System.out, System.err)
if (process.waitFor() != 0) {
    throw new IllegalStateException('aapt failed: ' + command.join(' '))
}

project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs').path)

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=com.fennenor.etm\n"
