package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.ContinuationInterceptor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Plays the host's part for the app under Robolectric: starts the launcher activity, starts each
 * activity the app asks for, finishes what the app finishes (handing results back), and carries out a
 * user's steps on the screen that is in front. It calls nothing of the app's own code.
 */
public final class Host {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** Every intent of the app's own activities that the host started, in order. */
    public final List<Intent> started = new ArrayList<>();
    private final List<Intent> startIntents = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final File screens;
    private int shot;
    /** The last intent the app handed to another app, until back returns from it. */
    public Intent pendingExternal;
    private int pendingExternalRequest = -1;
    private String lastToast;
    public boolean quiet;
    private static Application providersStarted;
    private static final java.util.Set<android.content.ServiceConnection> bindsSeen = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    private static int serviceStarts;
    private static final List<Host> hosts = new ArrayList<>();

    public Host(File screens) {
        // A new host is a new start of the app's process: activities an earlier host left (a test
        // before this one) are gone, so that no later event (a night mode change) recreates them here.
        for (Host old : hosts) {
            while (!old.stack.isEmpty()) {
                try {
                    old.pop(false);
                } catch (RuntimeException e) {
                    System.out.println("  (earlier activity did not close: " + e + ")");
                }
            }
        }
        hosts.clear();
        hosts.add(this);
        // A new process has a new Compose UI dispatcher; here it outlives the test before, and Robolectric drops
        // the main looper's messages and the choreographer's callbacks at a test's end. A dispatch or frame it had
        // asked for then never comes, and it would wait for it for good (the screens after it never recompose), so
        // it is asked for again.
        try {
            Object ui = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Object callback = field(ui, "dispatchCallback");
            android.os.Handler handler = (android.os.Handler) field(ui, "handler");
            if ((Boolean) field(ui, "scheduledTrampolineDispatch") && !handler.hasCallbacks((Runnable) callback)) {
                handler.post((Runnable) callback);
            }
            if ((Boolean) field(ui, "scheduledFrameDispatch")) {
                ((Choreographer) field(ui, "choreographer")).postFrameCallback((Choreographer.FrameCallback) callback);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        this.screens = screens;
        if (screens != null) {
            screens.mkdirs();
        }
        // A device draws a frame at most every 16 ms: a frame takes that much of the clock (see run).
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        Application app = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PERMISSIONS | PackageManager.GET_PROVIDERS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
            // The system starts the manifest's content providers with the process (WorkManager's
            // start-up among them); Robolectric leaves that to the host.
            if (info.providers != null && providersStarted != app) {
                providersStarted = app;
                for (android.content.pm.ProviderInfo provider : info.providers) {
                    Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class))
                            .create(provider);
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The device plays any sound the app gives it (its own res/raw and assets, a file, a URL): Robolectric's player
        // knows no media until it is told of each. The app's own sounds are short; an MP3 file lasts as long as its
        // frames, as a device reads it; any other source lasts 3 s. The metadata retriever answers the same length
        // (testsupport.ShadowMediaLengthRetriever). A test that set the media it plays keeps them.
        try {
            java.lang.reflect.Field provider = ShadowMediaPlayer.class.getDeclaredField("mediaInfoProvider");
            provider.setAccessible(true);
            if (!((java.util.Optional<?>) provider.get(null)).isPresent()) {
                ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(source), 0));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How long a device plays a source: the app's own sounds 0.5 s, an MP3 file as long as its frames, else 3 s. */
    private static int length(DataSource source) {
        try {
            String name = (String) field(source, "dataSource");
            // the app's own: its res/raw by resource URI (MediaPlayer.create), its assets by file descriptor
            if (name.startsWith("android.resource://") || name.startsWith(FileDescriptor.class.getName() + "@")) {
                return 500;
            }
            File file = new File(name.startsWith("file:") ? Uri.parse(name).getPath() : name);
            if (!file.isFile()) {
                return 3000;
            }
            byte[] data = java.nio.file.Files.readAllBytes(file.toPath());
            int at = 0;
            if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
                at = 10 + (((data[6] & 0x7F) << 21) | ((data[7] & 0x7F) << 14) | ((data[8] & 0x7F) << 7) | (data[9] & 0x7F));
            }
            // Layer III frames: the version bits pick the sample rates and bit rates, each frame holds 1152 samples
            // (MPEG-1) or 576 (MPEG-2 and 2.5).
            int[][] rates = {{11025, 12000, 8000, 0}, {0, 0, 0, 0}, {22050, 24000, 16000, 0}, {44100, 48000, 32000, 0}};
            int[] mpeg1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
            int[] mpeg2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
            double seconds = 0;
            while (at + 4 <= data.length && (data[at] & 0xFF) == 0xFF && (data[at + 1] & 0xE6) == 0xE2) {
                int version = (data[at + 1] >> 3) & 3;
                int rate = rates[version][(data[at + 2] >> 2) & 3];
                int bitrate = (version == 3 ? mpeg1 : mpeg2)[(data[at + 2] >> 4) & 15] * 1000;
                if (rate == 0 || bitrate == 0) {
                    break;
                }
                int samples = version == 3 ? 1152 : 576;
                seconds += (double) samples / rate;
                at += samples / 8 * bitrate / rate + ((data[at + 2] >> 1) & 1);
            }
            return seconds > 0 ? (int) Math.round(seconds * 1000) : 3000;
        } catch (ReflectiveOperationException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app as the launcher does. */
    public Host launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent, -1);
    }

    /** Starts one activity of the app, as another app or the system would. */
    public Host start(Intent intent, int requestCode) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Application app = RuntimeEnvironment.getApplication();
            if (!stack.isEmpty() && top().get().getClass() == cls && ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP)) {
                started.add(intent);
                top().newIntent(intent); // a single-top activity in front takes the intent itself
                settle();
                return this;
            }
            if (!stack.isEmpty()) {
                top().pause();
            }
            started.add(intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            startIntents.add(intent);
            requestCodes.add(requestCode);
            controller.setup();
            if (stack.size() > 1) {
                stack.get(stack.size() - 2).stop();
            }
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return this;
    }

    public Activity activity() {
        return stack.isEmpty() ? null : top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Lets the app run until the condition holds, for at most the given time; tells whether it holds. */
    public boolean waitFor(java.util.function.BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        long last = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            last = runUntil(System.currentTimeMillis() + 50, last);
        }
        return condition.getAsBoolean();
    }

    /** Runs the main looper and lets the app's threads work for the given time. */
    public Host waitMs(long ms) {
        long now = System.currentTimeMillis();
        runUntil(now + ms, now);
        return this;
    }

    /**
     * Runs the app until the given time. The app's clock keeps the real clock's pace from the time given on, as a
     * device's does, however long the host's own work (reading the screen, layout) takes; returns where it stands.
     */
    private long runUntil(long end, long last) {
        do {
            long step = Math.min(50, Math.max(1, end - System.currentTimeMillis()));
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            run(now - last, 0);
            last = now;
            layoutCompose();
            follow();
        } while (System.currentTimeMillis() < end);
        return last;
    }

    private void settle() {
        run(0, 1000);
        layoutCompose();
        follow();
    }

    /**
     * Runs the main looper's tasks due within the given time, moving the clock as idleFor does; then, as idle does, what
     * the frames run meanwhile bring due, for at most the further time of the clock. A frame takes the frame delay of
     * the clock, as on a device (16 ms): an endless animation (a busy indicator) draws the frames that fit in that time,
     * where idle would run its frames without end.
     */
    private static void run(long ms, long further) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            long next = looper.getNextScheduledTaskTime().toMillis();
            long now = SystemClock.uptimeMillis();
            if (next != 0 && next <= Math.max(end, Math.min(now, end + further))) {
                looper.runOneTask();
            } else if (now < end) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(end - now));
            } else {
                return;
            }
        }
    }

    /**
     * Runs the pending Compose measure and layout, which a device runs when it draws the frame (Robolectric draws
     * none): a LazyColumn composes its rows only there.
     */
    private void layoutCompose() {
        for (View root : roots()) {
            layoutCompose(root);
        }
    }

    private static void layoutCompose(View v) {
        if (v instanceof ViewRootForTest && ((ViewRootForTest) v).getHasPendingMeasureOrLayout()) {
            ((ViewRootForTest) v).measureAndLayoutForTest();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                layoutCompose(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Starts what the app asked to start and removes what it finished. */
    private void follow() {
        for (int guard = 0; guard < 20; guard++) {
            boolean changed = false;
            Application app = RuntimeEnvironment.getApplication();
            Activity current = activity();
            ShadowActivity.IntentForResult forResult = current == null ? null : shadowOf(current).getNextStartedActivityForResult();
            // Robolectric logs each start twice (plain and for a result): take both, start it once.
            Intent plain = shadowOf(app).getNextStartedActivity();
            Intent next = forResult != null ? forResult.intent : plain;
            int requestCode = forResult != null ? forResult.requestCode : -1;
            if (next != null) {
                changed = true;
                ComponentName component = next.getComponent() != null ? next.getComponent()
                        : next.resolveActivity(app.getPackageManager());
                if (component != null && component.getPackageName().equals(app.getPackageName())) {
                    next.setComponent(component);
                    if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                        while (!stack.isEmpty()) {
                            pop(false);
                        }
                    }
                    start(next, requestCode);
                } else {
                    pendingExternal = next;
                    pendingExternalRequest = requestCode;
                    Intent sent = next.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's: what the app hands on
                    log("external intent: " + next + (sent == null ? "" : " sending " + sent.getType() + " " + sent.getExtras() + size(sent)));
                }
            }
            changed |= runServices();
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing() || stack.get(i).get().isDestroyed()) {
                    changed = true;
                    if (i == stack.size() - 1) {
                        pop(true);
                    } else {
                        ActivityController<? extends Activity> gone = stack.remove(i);
                        startIntents.remove(i);
                        requestCodes.remove(i);
                        if (!gone.get().isDestroyed()) {
                            gone.stop().destroy();
                        }
                    }
                }
            }
            if (!changed) {
                return;
            }
            run(0, 1000);
        }
    }

    /**
     * Runs the app's services as the system does. A bind creates the service and hands over what its onBind returns
     * (Robolectric does that with robolectric.bindRealServices); a start reaches the one instance there is, or
     * creates it, through onStartCommand; a service that stopped itself and is bound by none is destroyed. A
     * service that a test binds itself is the test's.
     */
    @SuppressWarnings("unchecked")
    private boolean runServices() {
        try {
            Application app = RuntimeEnvironment.getApplication();
            ShadowInstrumentation instrumentation = Shadow.extract(ShadowInstrumentation.getInstrumentation());
            List<Intent.FilterComparison> starts = (List<Intent.FilterComparison>) field(instrumentation, "startedServices");
            java.util.Map<Intent.FilterComparison, ?> testBinds = (java.util.Map<Intent.FilterComparison, ?>) field(instrumentation, "serviceConnectionDataForIntent");
            Object real = field(instrumentation, "realBoundServices");
            java.util.Map<ComponentName, Object> records = (java.util.Map<ComponentName, Object>) field(real, "records");
            // Robolectric logs a bind as a start too: a connection not seen before is one such entry.
            java.util.Map<ComponentName, Integer> newBinds = new java.util.HashMap<>();
            java.util.Set<android.content.ServiceConnection> current = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
            for (java.util.Iterator<Object> it = records.values().iterator(); it.hasNext(); ) {
                Object record = it.next();
                java.util.Set<android.content.ServiceConnection> connections = (java.util.Set<android.content.ServiceConnection>) field(record, "connections");
                android.app.Service service = (android.app.Service) field(record, "service");
                if (connections.isEmpty() && service != null && shadowOf(service).isStoppedBySelf()) {
                    it.remove();
                    service.onDestroy();
                }
                for (android.content.ServiceConnection connection : connections) {
                    current.add(connection);
                    if (bindsSeen.add(connection)) {
                        newBinds.merge((ComponentName) field(record, "component"), 1, Integer::sum);
                    }
                }
            }
            bindsSeen.retainAll(current);
            boolean changed = false;
            for (Intent.FilterComparison start : new ArrayList<>(starts)) {
                Intent intent = start.getIntent();
                android.content.pm.ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
                ComponentName component = info == null || info.serviceInfo == null ? null
                        : new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
                if (component == null || !component.getPackageName().equals(app.getPackageName()) || testBinds.containsKey(start)
                        || records.get(component) != null && field(records.get(component), "service") == null) {
                    continue;
                }
                starts.remove(start);
                changed = true;
                if (newBinds.getOrDefault(component, 0) > 0) {
                    newBinds.merge(component, -1, Integer::sum);
                    continue;
                }
                Object record = records.get(component);
                if (record == null) {
                    java.lang.reflect.Constructor<?> make = Class.forName("org.robolectric.shadows.RealBoundServices$ServiceRecord")
                            .getDeclaredConstructor(ComponentName.class);
                    make.setAccessible(true);
                    record = make.newInstance(component);
                    java.lang.reflect.Method create = record.getClass().getDeclaredMethod("create");
                    create.setAccessible(true);
                    create.invoke(record);
                    records.put(component, record);
                }
                ((android.app.Service) field(record, "service")).onStartCommand(intent, 0, ++serviceStarts);
            }
            return changed;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The size of the file a share hands on (its stream), as the other app reads it. */
    private static String size(Intent sent) {
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        if (stream == null) {
            return "";
        }
        try (android.database.Cursor size = RuntimeEnvironment.getApplication().getContentResolver().query(stream,
                new String[] {android.provider.OpenableColumns.SIZE}, null, null, null)) {
            return size != null && size.moveToFirst() ? " (" + size.getLong(0) + " bytes)" : "";
        }
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }

    private void pop(boolean resumeNext) {
        ActivityController<? extends Activity> gone = stack.remove(stack.size() - 1);
        Intent started = startIntents.remove(startIntents.size() - 1);
        int requestCode = requestCodes.remove(requestCodes.size() - 1);
        Activity activity = gone.get();
        if (!activity.isDestroyed()) {
            gone.pause().stop().destroy();
        }
        if (resumeNext && !stack.isEmpty()) {
            ActivityController<? extends Activity> parent = top();
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(activity);
                shadowOf(parent.get()).receiveResult(started, shadow.getResultCode(), shadow.getResultIntent());
            }
            parent.restart().resume();
        }
    }

    /** Carries out one line of a steps file; see README. */
    public Host step(String line) {
        String[] parts = line.trim().split("\\s+", 3);
        String verb = parts[0];
        String arg = parts.length > 1 ? line.trim().substring(verb.length()).trim() : "";
        switch (verb) {
            case "wait":
                waitMs(Long.parseLong(arg));
                break;
            case "click":
                click(arg);
                break;
            case "type": {
                String[] p = arg.split("\\s+", 2);
                View v = find(p[0]);
                ((EditText) v).setText(p.length > 1 ? p[1] : "");
                break;
            }
            case "menu":
                menu(arg);
                break;
            case "row": {
                String[] p = arg.split("\\s+");
                row(p[0], Integer.parseInt(p[1]));
                break;
            }
            case "back":
                back();
                break;
            case "longclick":
                longClick(find(arg));
                break;
            case "swipe": {
                String[] p = arg.split("\\s+");
                swipe(find(p[0]), p[1]);
                break;
            }
            case "drag": {
                String[] p = arg.split("\\s+>\\s+", 2);
                if (p.length < 2) {
                    throw new IllegalArgumentException("drag <text> > <text>");
                }
                drag(composeNode(p[0].trim()), composeNode(p[1].trim()));
                break;
            }
            case "slide": {
                int cut = arg.lastIndexOf(' ');
                slide(arg.substring(0, cut).trim(), Float.parseFloat(arg.substring(cut + 1)));
                break;
            }
            case "toggle":
                toggle(arg);
                break;
            case "keys":
                keys(arg);
                break;
            case "open": { // a link the user taps elsewhere, which the system opens in the app whose manifest takes it
                Application app = RuntimeEnvironment.getApplication();
                Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(arg)).addCategory(Intent.CATEGORY_BROWSABLE);
                ComponentName component = view.resolveActivity(app.getPackageManager());
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    throw new IllegalStateException("no activity of the app takes " + arg);
                }
                start(view.setComponent(component), -1);
                break;
            }
            case "pick":
                pick(new File(arg));
                break;
            case "sms": { // types the code the backend stand-in last texted (its log stands for the phone)
                String log = "";
                try {
                    log = new String(java.nio.file.Files.readAllBytes(new File(System.getProperty("backend.dir", "target/backend"), "server.log").toPath()), "UTF-8");
                } catch (java.io.IOException e) {
                    throw new IllegalStateException(e);
                }
                java.util.regex.Matcher code = java.util.regex.Pattern.compile("SMS to \\S+: code (\\d+)").matcher(log);
                String last = "";
                while (code.find()) {
                    last = code.group(1);
                }
                ((EditText) find(arg)).setText(last);
                break;
            }
            case "shot":
                break;
            default:
                throw new IllegalArgumentException("unknown step: " + line);
        }
        waitMs(300);
        report(line);
        return this;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && onTop(d)) {
                roots.add(0, d.getWindow().getDecorView());
            }
        }
        if (activity() != null) {
            roots.add(activity().getWindow().getDecorView());
        }
        for (View popup : popups()) { // a popup window over the activity or a dialog in front is in front of it
            for (View root : new ArrayList<>(roots)) {
                if (((android.view.WindowManager.LayoutParams) popup.getLayoutParams()).token == root.getWindowToken()) {
                    roots.add(0, popup);
                }
            }
        }
        return roots;
    }

    /** Finds a shown view by its id name, else by its text, waiting up to five seconds for a screen that loads. */
    public View find(String name) {
        long end = System.currentTimeMillis() + 5000;
        View v;
        while ((v = lookup(name)) == null) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no view '" + name + "' on " + describe());
            }
            waitMs(50);
        }
        return v;
    }

    private View lookup(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        for (View root : roots()) {
            if (id != 0) {
                View v = shown(root, view -> view.getId() == id, null);
                if (v != null) {
                    return v;
                }
            }
        }
        for (View root : roots()) {
            View v = shown(root, view -> view instanceof TextView && name.equals(((TextView) view).getText().toString().trim()), null);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /**
     * The shown view that matches and that the screen shows: a pager holds the pages beside the one in front, shown
     * but off the screen; only where none is on the screen, the first shown one.
     */
    private static View shown(View v, java.util.function.Predicate<View> match, View[] first) {
        if (!v.isShown()) {
            return null;
        }
        if (first == null) {
            View[] seen = new View[1];
            View on = shown(v, match, seen);
            return on != null ? on : seen[0];
        }
        if (match.test(v)) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            View root = v.getRootView();
            if (v.getWidth() > 0 && v.getHeight() > 0 && at[0] < root.getWidth() && at[0] + v.getWidth() > 0
                    && at[1] < root.getHeight() && at[1] + v.getHeight() > 0) {
                return v;
            }
            if (first[0] == null) {
                first[0] = v;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), match, first);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void click(String name) {
        long end = System.currentTimeMillis() + 5000;
        View v;
        while ((v = lookup(name)) == null) {
            if (clickCompose(name)) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no view '" + name + "' on " + describe());
            }
            waitMs(50);
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (!target.isClickable()) {
            target = v;
        }
        target.performClick();
    }

    private boolean clickCompose(String text) {
        for (View root : roots()) {
            for (ViewRootForTest compose : composeRoots(root)) {
                SemanticsNode node = findNode(compose.getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
                if (node != null) {
                    androidx.compose.ui.semantics.AccessibilityAction<?> action = SemanticsConfigurationKt.getOrNull(
                            node.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                    if (action != null && action.getAction() != null) {
                        ((kotlin.jvm.functions.Function0<?>) action.getAction()).invoke();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static SemanticsNode findNode(SemanticsNode node, String text) {
        if (named(node, text) && SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = findNode(child, text);
            if (found != null) {
                return found;
            }
        }
        if (named(node, text)) {
            SemanticsNode parent = node.getParent();
            while (parent != null) {
                if (SemanticsConfigurationKt.getOrNull(parent.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
                    return parent;
                }
                parent = parent.getParent();
            }
        }
        return null;
    }

    /** The node shows that text, or an icon-only one is described by it. */
    private static boolean named(SemanticsNode node, String text) {
        List<String> description = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return text.equals(nodeText(node)) || description != null && text.equals(String.join(" ", description).trim());
    }

    private static String nodeText(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (texts == null || texts.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (AnnotatedString s : texts) {
            sb.append(s.getText());
        }
        return sb.toString().trim();
    }

    private static List<ViewRootForTest> composeRoots(View v) {
        List<ViewRootForTest> out = new ArrayList<>();
        if (v instanceof ViewRootForTest) {
            out.add((ViewRootForTest) v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                out.addAll(composeRoots(g.getChildAt(i)));
            }
        }
        return out;
    }

    private void menu(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (popup != null && shadowOf(popup).isShowing()) {
            MenuItem item = item(popup.getMenu(), id, name);
            popup.dismiss();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            return;
        }
        for (View window : popups()) { // an androidx popup menu: the user taps the item's row in its list
            AdapterView<?> list = menuList(window);
            for (int i = 0; list != null && i < list.getCount(); i++) {
                Object item = list.getItemAtPosition(i);
                if (item instanceof MenuItem && (((MenuItem) item).getItemId() == id && id != 0 || name.equals(String.valueOf(((MenuItem) item).getTitle())))) {
                    View row = list.getChildAt(i - list.getFirstVisiblePosition());
                    list.performItemClick(row != null ? row : list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
                    return;
                }
            }
        }
        for (View root : roots()) {
            NavigationView nav = findNavigation(root);
            if (nav != null && item(nav.getMenu(), id, name) != null) {
                nav.getMenu().performIdentifierAction(item(nav.getMenu(), id, name).getItemId(), 0);
                return;
            }
        }
        Activity activity = activity();
        if (id == 0) {
            throw new IllegalStateException("no menu item " + name);
        }
        shadowOf(activity).clickMenuItem(id);
    }

    /** The shown popup windows over the app's (a popup menu's), which the window manager holds apart from dialogs. */
    private List<View> popups() {
        List<View> out = new ArrayList<>();
        if (activity() == null) {
            return out;
        }
        org.robolectric.shadows.ShadowWindowManagerImpl windows = Shadow.extract(activity().getWindowManager());
        for (View v : windows.getViews()) {
            if (v.isShown() && v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW
                    && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) {
                out.add(v);
            }
        }
        return out;
    }

    /** The list of menu items under the view. */
    private static AdapterView<?> menuList(View v) {
        if (v instanceof AdapterView && ((AdapterView<?>) v).getCount() > 0 && ((AdapterView<?>) v).getItemAtPosition(0) instanceof MenuItem) {
            return (AdapterView<?>) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> list = menuList(((ViewGroup) v).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    private static MenuItem item(Menu menu, int id, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getItemId() == id && id != 0 || title.equals(String.valueOf(item.getTitle()))) {
                return item;
            }
            if (item.hasSubMenu()) {
                MenuItem sub = item(item.getSubMenu(), id, title);
                if (sub != null) {
                    return sub;
                }
            }
        }
        return null;
    }

    private static NavigationView findNavigation(View v) {
        if (v instanceof NavigationView) {
            return (NavigationView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                NavigationView n = findNavigation(g.getChildAt(i));
                if (n != null) {
                    return n;
                }
            }
        }
        return null;
    }

    private void row(String name, int index) {
        if (name.equals("dialog")) {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d instanceof android.app.AlertDialog) {
                shadowOf((android.app.AlertDialog) d).clickOnItem(index);
                return;
            }
            ListView list = ((androidx.appcompat.app.AlertDialog) d).getListView();
            list.performItemClick(list.getAdapter().getView(index, null, list), index, list.getItemIdAtPosition(index));
            return;
        }
        View v = find(name);
        if (v instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) v;
            rv.scrollToPosition(index);
            rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(index);
            holder.itemView.performClick();
        } else if (v instanceof Spinner) {
            ((Spinner) v).setSelection(index);
        } else if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View child = list.getChildAt(index - list.getFirstVisiblePosition());
            list.performItemClick(child, index, list.getItemIdAtPosition(index));
        } else {
            throw new IllegalStateException(name + " is no list");
        }
    }

    /** A dialog shows over its own activity only: one of an activity under the top one is hidden with it. */
    private boolean onTop(Dialog d) {
        android.content.Context c = d.getContext();
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return !(c instanceof Activity) || c == activity();
    }

    private void back() {
        if (pendingExternal != null && pendingExternalRequest >= 0) { // back in the other app returns no result
            shadowOf(activity()).receiveResult(pendingExternal, Activity.RESULT_CANCELED, null);
            pendingExternal = null;
            pendingExternalRequest = -1;
            return;
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) { // the last shown still showing is on top
            Dialog d = shown.get(i);
            if (d.isShowing() && onTop(d)) {
                d.onBackPressed();
                return;
            }
        }
        activity().onBackPressed();
    }

    /** Presses the view's middle, holds past the long-press time and lifts, as a finger does. */
    private void longClick(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        run(android.view.ViewConfiguration.getLongPressTimeout() + 200, 0);
        long up = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(down, up, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Drags a finger across half the view towards the side named (left, right, up, down) in a tenth of a second. */
    private void swipe(View v, String direction) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        float dx = direction.equals("left") ? -v.getWidth() / 2f : direction.equals("right") ? v.getWidth() / 2f : 0;
        float dy = direction.equals("up") ? -v.getHeight() / 2f : direction.equals("down") ? v.getHeight() / 2f : 0;
        if (dx == 0 && dy == 0) {
            throw new IllegalArgumentException("swipe left, right, up or down");
        }
        View root = v.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            run(10, 0);
            int action = i < 10 ? android.view.MotionEvent.ACTION_MOVE : android.view.MotionEvent.ACTION_UP;
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action,
                    x + dx * i / 10, y + dy * i / 10, 0));
        }
    }

    /** A shown Compose node and the root view of its window, which a finger's events go to. */
    private static final class Node {
        final SemanticsNode node;
        final View root;

        Node(SemanticsNode node, View root) {
            this.node = node;
            this.root = root;
        }

        float x() {
            return (node.getBoundsInWindow().getLeft() + node.getBoundsInWindow().getRight()) / 2;
        }

        float y() {
            return (node.getBoundsInWindow().getTop() + node.getBoundsInWindow().getBottom()) / 2;
        }
    }

    /** The shown Compose node with that text or content description, waiting up to five seconds for a screen that loads. */
    private Node composeNode(String text) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            for (View root : roots()) {
                SemanticsNode node = testsupport.ComposeNodes.find(root, n -> named(n, text));
                if (node != null) {
                    return new Node(node, root);
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("no Compose node '" + text + "' on " + describe());
            }
            waitMs(50);
        }
    }

    /**
     * The Compose node with that property in the row of the label (the nearest across), else, where asked, the nearest
     * below it, as a user finds the control beside its label.
     */
    private static Node beside(Node label, java.util.function.Predicate<SemanticsNode> control, boolean orBelow) {
        androidx.compose.ui.geometry.Rect at = label.node.getBoundsInWindow();
        List<SemanticsNode> found = new ArrayList<>();
        testsupport.ComposeNodes.find(label.root, n -> control.test(n) && !found.add(n));
        SemanticsNode best = null;
        float bestDistance = Float.MAX_VALUE;
        for (SemanticsNode n : found) {
            androidx.compose.ui.geometry.Rect b = n.getBoundsInWindow();
            float distance = b.getTop() <= label.y() && label.y() <= b.getBottom() ? Math.abs((b.getLeft() + b.getRight()) / 2 - label.x())
                    : orBelow && b.getTop() >= at.getBottom() ? 100000 + b.getTop() - at.getBottom() : Float.MAX_VALUE;
            if (distance < bestDistance) {
                best = n;
                bestDistance = distance;
            }
        }
        if (best == null) {
            throw new IllegalStateException("no such control beside '" + nodeText(label.node) + "'");
        }
        return new Node(best, label.root);
    }

    /** Sends one touch event of a finger to the window; tells the time the finger went down. */
    private static long touch(View root, long down, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        android.view.MotionEvent e = android.view.MotionEvent.obtain(action == android.view.MotionEvent.ACTION_DOWN ? now : down, now, action, x, y, 0);
        root.dispatchTouchEvent(e);
        e.recycle();
        return action == android.view.MotionEvent.ACTION_DOWN ? now : down;
    }

    /** Lets one frame (16 ms) pass between a finger's events, with Compose's measure and layout. */
    private void frame() {
        run(16, 0);
        layoutCompose();
    }

    /** Drags a finger from the middle of one Compose node to the middle of another over ten frames, and lifts it. */
    private void drag(Node from, Node to) {
        long down = stroke(from.root, from.x(), from.y(), to.x(), to.y());
        frame();
        touch(from.root, down, android.view.MotionEvent.ACTION_UP, to.x(), to.y());
    }

    /** Puts a finger down at (x0, y0) and moves it to (x1, y1) over ten frames; tells the time it went down. */
    private long stroke(View root, float x0, float y0, float x1, float y1) {
        long down = touch(root, 0, android.view.MotionEvent.ACTION_DOWN, x0, y0);
        for (int i = 1; i <= 10; i++) {
            frame();
            touch(root, down, android.view.MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
        }
        return down;
    }

    /**
     * Drags the thumb of the Compose slider in the row of that text (else the nearest below it) to where the value lies
     * along it (from the right in a right-to-left layout), over ten frames; as a finger does, it goes on a little at a
     * time until the slider shows the value, and lifts.
     */
    private void slide(String text, float value) {
        Node slider = beside(composeNode(text), n -> SemanticsConfigurationKt.getOrNull(n.getConfig(),
                SemanticsProperties.INSTANCE.getProgressBarRangeInfo()) != null, true);
        int id = slider.node.getId();
        androidx.compose.ui.semantics.ProgressBarRangeInfo info = SemanticsConfigurationKt.getOrNull(slider.node.getConfig(),
                SemanticsProperties.INSTANCE.getProgressBarRangeInfo());
        float lo = info.getRange().getStart(), hi = info.getRange().getEndInclusive();
        androidx.compose.ui.geometry.Rect b = slider.node.getBoundsInWindow();
        float sign = slider.node.getLayoutInfo().getLayoutDirection() == androidx.compose.ui.unit.LayoutDirection.Rtl ? -1 : 1;
        float inset = 12 * slider.root.getResources().getDisplayMetrics().density; // the track's ends lie in from the slider's edges
        float start = sign > 0 ? b.getLeft() + inset : b.getRight() - inset;
        float x0 = start + sign * (b.getWidth() - 2 * inset) * (info.getCurrent() - lo) / (hi - lo);
        float x1 = start + sign * (b.getWidth() - 2 * inset) * (value - lo) / (hi - lo);
        float y = slider.y();
        long down = stroke(slider.root, x0, y, x1, y);
        float x = x1;
        for (int i = 0; i < 50; i++) {
            frame();
            SemanticsNode now = testsupport.ComposeNodes.find(slider.root, n -> n.getId() == id);
            float current = SemanticsConfigurationKt.getOrNull(now.getConfig(), SemanticsProperties.INSTANCE.getProgressBarRangeInfo()).getCurrent();
            if (Math.abs(current - value) <= (hi - lo) / 100) {
                break;
            }
            x += sign * Math.signum(value - current) * b.getWidth() / 100;
            touch(slider.root, down, android.view.MotionEvent.ACTION_MOVE, x, y);
        }
        frame();
        touch(slider.root, down, android.view.MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Taps the middle of the switch (or check box, or radio button) in the row of that text, as a user taps the switch
     * beside its label.
     */
    private void toggle(String text) {
        Node toggle = beside(composeNode(text), n -> SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getToggleableState()) != null
                || SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getSelected()) != null, false);
        long down = touch(toggle.root, 0, android.view.MotionEvent.ACTION_DOWN, toggle.x(), toggle.y());
        frame();
        touch(toggle.root, down, android.view.MotionEvent.ACTION_UP, toggle.x(), toggle.y());
    }

    /**
     * Types the text into the focused Compose text field, as the keyboard does at its cursor; where none has the
     * focus, the user first taps the first field shown.
     */
    @SuppressWarnings("unchecked")
    private void keys(String text) {
        SemanticsNode field = composeField(true);
        if (field == null && (field = composeField(false)) != null
                && SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) {
            testsupport.ComposeNodes.click(field);
            layoutCompose();
            SemanticsNode focused = composeField(true);
            field = focused != null ? focused : field;
        }
        if (field == null) {
            throw new IllegalStateException("no Compose text field on " + describe());
        }
        androidx.compose.ui.semantics.AccessibilityAction<?> insert = SemanticsConfigurationKt.getOrNull(field.getConfig(),
                SemanticsActions.INSTANCE.getInsertTextAtCursor());
        if (insert != null) {
            ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) insert.getAction()).invoke(new AnnotatedString.Builder(text).toAnnotatedString());
        } else { // no cursor known: the text goes at the end
            AnnotatedString typed = SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsProperties.INSTANCE.getEditableText());
            ((kotlin.jvm.functions.Function1<AnnotatedString, Boolean>) SemanticsConfigurationKt.getOrNull(field.getConfig(),
                    SemanticsActions.INSTANCE.getSetText()).getAction()).invoke(new AnnotatedString.Builder(
                    (typed == null ? "" : typed.getText()) + text).toAnnotatedString());
        }
    }

    /** The first Compose text field shown (the focused one only, where asked). */
    private SemanticsNode composeField(boolean focused) {
        for (View root : roots()) {
            SemanticsNode field = testsupport.ComposeNodes.find(root, node -> SemanticsConfigurationKt.getOrNull(node.getConfig(),
                    SemanticsActions.INSTANCE.getSetText()) != null && (!focused || Boolean.TRUE.equals(
                    SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getFocused()))));
            if (field != null) {
                return field;
            }
        }
        return null;
    }

    /** Answers the app's pending request to another app (a file picker) with the given file. */
    private void pick(File file) {
        if (pendingExternal == null || pendingExternalRequest < 0) {
            throw new IllegalStateException("no pending picker");
        }
        Intent data = new Intent().setData(Uri.fromFile(file));
        shadowOf(activity()).receiveResult(pendingExternal, Activity.RESULT_OK, data);
        pendingExternal = null;
        pendingExternalRequest = -1;
    }

    /** The screen's texts, one per line. */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        Activity a = activity();
        sb.append("[").append(a == null ? "no activity" : a.getClass().getName()).append("]\n");
        for (View root : roots()) {
            texts(root, sb);
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                sb.append("  ").append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewRootForTest) {
            composeTexts(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), sb);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    private static void composeTexts(SemanticsNode node, StringBuilder sb) {
        String t = nodeText(node);
        if (t != null && !t.isEmpty()) {
            sb.append("  ").append(t.replace('\n', ' ')).append('\n');
        }
        for (SemanticsNode child : node.getChildren()) {
            composeTexts(child, sb);
        }
    }

    private void report(String step) {
        if (quiet) {
            return;
        }
        StringBuilder sb = new StringBuilder("== ").append(step).append('\n').append(describe());
        String toast = ShadowToast.getTextOfLatestToast();
        android.widget.Toast latest = ShadowToast.getLatestToast();
        if (toast == null && latest != null && latest.getView() != null) { // a toast of the app's own layout
            Application app = RuntimeEnvironment.getApplication();
            View text = latest.getView().findViewById(app.getResources().getIdentifier("toast_text", "id", app.getPackageName()));
            toast = text instanceof TextView ? ((TextView) text).getText().toString() : null;
        }
        if (toast != null && !toast.equals(lastToast)) {
            sb.append("  (toast) ").append(toast).append('\n');
            lastToast = toast;
        }
        System.out.print(sb);
        screenshot();
    }

    /** Saves a PNG of the activity's window, and of a shown dialog over it. */
    public void screenshot() {
        if (screens == null || activity() == null) {
            return;
        }
        shot++;
        String name = String.format("%03d-%s", shot, activity().getClass().getSimpleName());
        save(activity().getWindow().getDecorView(), new File(screens, name + ".png"));
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null && onTop(d)) {
                save(d.getWindow().getDecorView(), new File(screens, name + "-dialog" + (n++) + ".png"));
            }
        }
    }

    private static void save(View view, File file) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("  (screen) " + file.getPath());
    }

    private void log(String s) {
        if (!quiet) {
            System.out.println("  " + s);
        }
    }
}
