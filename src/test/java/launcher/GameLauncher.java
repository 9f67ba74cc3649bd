/*
 * Runs the whole game inside one Robolectric test. A server shared by the class lives from before
 * the test until after it, the activity is set up, and each scripted call is followed by three
 * seconds of running. run is what keeps the app moving between steps: it advances the main looper,
 * gives real threads time, and hands every service start the app asks for to a single
 * OrderService.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.internal.FacebookInitProvider;
import com.fentaria.BurningMan2.GameApp;
import com.fentaria.BurningMan2.UnityPlayerActivity;
import com.zenletia.internal.sdk.pay.OrderService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import stub.server.SdkServer;

/**
 * The game's start command (see README): the stand-in server with the config file -Dgame.config,
 * then GameApp and UnityPlayerActivity under Robolectric as Android starts them, and Unity's part:
 * each call of -Dgame.calls ("showVideo Main OnReward g1;showInsert g1;...") made on the
 * activity's static methods. The app's log, UnitySendMessage included, goes to the console.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApp.class)
public class GameLauncher {
    private static SdkServer server;

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Built from the first started-service intent and reused after that, so every start goes to
     * this one OrderService, whatever component its intent names.
     */
    private ServiceController<OrderService> orderService;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new SdkServer(new File(System.getProperty("game.config", "stubs/sdk-config.json")));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Lets the app run for a while: its main looper, its HTTP threads, and the services it starts. */
    private void run(long millis) throws InterruptedException {
        // Each pass idles 50 ms of looper time, then sleeps 50 ms so real threads can post back;
        // run(3000) thus makes at most about 30 passes.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent intent;
            while ((intent = shadowOf(application).getNextStartedService()) != null) {
                if (orderService == null) {
                    orderService = Robolectric.buildService(OrderService.class, intent).create();
                }
                orderService.withIntent(intent).startCommand(0, 1);
            }
            Thread.sleep(50);
        }
    }

    @Test
    public void play() throws Exception {
        // Android creates the manifest's providers with the application.
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        run(3000);
        for (String call : System.getProperty("game.calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // An unset property, a ';;' or a blank entry gives an empty call, which is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            // All arguments are strings, so a method is matched by name and count only: 'showVideo
            // Main OnReward g1' needs a public static showVideo(String, String, String), or
            // getMethod throws and the test fails.
            Class<?>[] types = new Class<?>[words.length - 1];
            java.util.Arrays.fill(types, String.class);
            System.out.println("Unity calls: " + call.trim());
            UnityPlayerActivity.class.getMethod(words[0], types)
                    .invoke(null, (Object[]) java.util.Arrays.copyOfRange(words, 1, words.length));
            run(3000);
        }
    }
}
