// Part of the host (Robolectric), not of the app: what a device gives the app and Robolectric
// does not, set up before the app runs: the stand-in servers, and media that MediaPlayer knows.
package standin.host;

import org.robolectric.shadows.ShadowMediaPlayer;

import standin.server.Servidores;

public final class Host {
    private Host() {
    }

    /** Starts the servers once; tells MediaPlayer of any media (Robolectric forgets it after each test). */
    public static void iniciar() {
        Servidores.iniciar();
        // Every data source is taken as 200 ms media, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }
}
