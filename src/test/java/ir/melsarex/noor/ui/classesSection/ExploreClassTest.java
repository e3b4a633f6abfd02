package ir.melsarex.noor.ui.classesSection;

import android.content.Context;
import android.content.Intent;

import host.Host;

import ir.melsarex.noor.common.utils.helpers.HifzHelpers;
import ir.melsarex.noor.ui.main.ActivityMainPage;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubserver.BackendServer;
import testsupport.Accounts;
import testsupport.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExploreClassTest {
    static final File DIR = new File(System.getProperty("backend.dir", "target/backend"));

    @BeforeClass
    public static void start() throws Exception {
        AndroidKeyStoreProvider.install();
        BackendServer.startShared(DIR);
    }

    @Test
    public void explore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        java.util.Map<String, Accounts> users = new java.util.HashMap<>();
        HifzHelpers.init(context);
        Host host = null;
        for (String s : System.getProperty("explore.steps", "").split(";")) {
            s = s.trim();
            if (s.isEmpty()) {
                continue;
            }
            try {
                if (s.startsWith("@as ")) {
                    String who = s.substring(4).trim();
                    if (!users.containsKey(who)) {
                        users.put(who, Accounts.signUp(DIR, who));
                    }
                    users.get(who).use(context);
                    host = new Host(new File("/tmp/class-screens"));
                    host.start(new Intent(context, ActivityMainPage.class), -1);
                    System.out.println("== as " + who + " id " + users.get(who).id);
                } else if (s.startsWith("@start ")) {
                    String[] p = s.substring(7).trim().split("\\s+");
                    Intent intent = new Intent(context, Class.forName(p[0]));
                    for (int i = 1; i < p.length; i++) {
                        String[] kv = p[i].split("=", 2);
                        intent.putExtra(kv[0], kv[1]);
                    }
                    host.start(intent, -1);
                } else {
                    host.step(s);
                }
            } catch (RuntimeException | ClassNotFoundException e) {
                e.printStackTrace(System.out);
            }
        }
    }
}
