/*
 * Launches the app through Host, records the first screen, then carries out each line of the steps
 * file in order as one step.
 */
package host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Run by {@link AppHost}: starts the app and carries out the steps file (system property host.steps). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = testsupport.ShadowPlaybackParamsMediaPlayer.class)
public class AppHostRun {
    @Test
    public void run() throws Exception {
        String steps = System.getProperty("host.steps");
        // Without the property, only the launch and the first screen run.
        List<String> lines = steps == null ? List.of() : Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        Host host = new Host(new File(System.getProperty("host.screens", "target/screens")));
        host.launch();
        host.step("shot");
        for (String line : lines) {
            // Blank lines and lines starting with # are skipped as comments.
            if (!line.isBlank() && !line.trim().startsWith("#")) {
                host.step(line);
            }
        }
    }
}
