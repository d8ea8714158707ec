import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * La clase Cupid
 * Es la clase MIDLET propiamente dicha.
 * Obtiene el display actual con getDisplay(this).
 * Se crea el display y el canvas principal.
 * El MIDLET arranca el canvas principal (GameScreen).
 *
 */
public class Cupid extends MIDlet {

	/**
	 * The display is fetched in a field initializer, so it is ready before the controller below is
	 * built with it.
	 */
	Display display = Display.getDisplay(this);

	/* GameScreen */
	GameScreen controller = new GameScreen(display, this);

	/**
	 * Avisa al canvas principal cuando el gestor de aplicaciones pasa
	 * la aplicación al estado "Pausado".
	 */
	public final void pauseApp(){
		controller.destroy();
	}

	/**
	 * Finaliza la ejecución del MIDLET.
	 */
	final void exitApp(){
		// Passing false still ends the application, because destroyApp ignores its argument.
		this.destroyApp(false);
	}

	/**
	 * Quita el contenido del display, detiene el canvas principal y
	 * notifica con notifyDestroyed() que la aplicación ya puede ser destruida.
	 */
	public final void destroyApp(boolean unconditional) {
		display.setCurrent(null);
		controller.stop();
		// The application manager does not call destroyApp after this notification, so the display
		// and the controller must be released before it.
		notifyDestroyed();
	}

	/**
	 * Inicia la aplicación (o la reinicia tras haber estado en estado
	 * de Pausada) arrancando el canvas principal.
	 */
	public final void startApp() throws MIDletStateChangeException {
		controller.start();
	}
}
