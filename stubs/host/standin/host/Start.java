// The start (README): the launcher activity run in Robolectric, the host, with the stand-in
// servers up; it saves a picture of the first screen (target/start.png) and prints its visible
// texts. Run by itself with mvn test -Dtest=Start; mvn test leaves it out.
package standin.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltefen.cashmanager.DetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the activity, idles the main looper twenty times with 50 ms sleeps so callbacks posted by
 * the ad and database classes can run, saves the drawn decor view as a PNG, then prints the
 * non-empty texts of visible views, skipping hidden subtrees.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @BeforeClass
    public static void servidores() {
        Host.iniciar();
    }

    @Test
    public void start() throws IOException, InterruptedException {
        Host.iniciar();
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View tela = activity.getWindow().getDecorView();
        Bitmap imagem = Bitmap.createBitmap(tela.getWidth(), tela.getHeight(), Bitmap.Config.ARGB_8888);
        tela.draw(new Canvas(imagem));
        File arquivo = new File(System.getProperty("screenshot.dir", "target"), "start.png");
        try (FileOutputStream saida = new FileOutputStream(arquivo)) {
            imagem.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Start: " + activity.getClass().getName() + ", picture in " + arquivo);
        textos(tela);
    }

    private static void textos(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
