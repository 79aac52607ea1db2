/* Stand-in for the J2ME runtime's MIDlet: the host activity starts it. */
package javax.microedition.midlet;

public abstract class MIDlet {
    /**
     * Only startApp here; MIDP MIDlets must also define pauseApp and destroyApp.
     */
    protected abstract void startApp();
}
