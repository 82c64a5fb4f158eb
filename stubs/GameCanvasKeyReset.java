/*
 * A host-side stand-in, not part of the MIDlet: a MicroEmulator plug-in that the start command
 * loads with --impl. MIDP 2.0 has all keys of a GameCanvas up again when it is shown, but
 * MicroEmulator 2.0.4 records a key on a GameCanvas only while it is the current displayable, so
 * a key still down when a game hides its canvas would stay down there. This wraps the MIDlet's
 * DisplayAccess and sets the keys of a GameCanvas up once it has stopped being current.
 */
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.microedition.ImplementationInitialization;

/**
 * The reset happens lazily: every call through the proxy compares the current displayable with the
 * GameCanvas seen on the previous call, so keys clear on the first DisplayAccess call after the
 * switch.
 */
public class GameCanvasKeyReset implements ImplementationInitialization {
    public void registerImplementation(Map parameters) {}

    public void notifyMIDletDestroyed() {}

    public void notifyMIDletStart() {
        MIDletAccess midlet = MIDletBridge.getMIDletAccess();
        final DisplayAccess display = midlet.getDisplayAccess();
        midlet.setDisplayAccess((DisplayAccess) Proxy.newProxyInstance(DisplayAccess.class.getClassLoader(),
                new Class[] {DisplayAccess.class}, new InvocationHandler() {
                    GameCanvas shown;

                    public synchronized Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Object current = display.getCurrent();
                        if (shown != null && shown != current) {
                            MIDletBridge.getGameCanvasKeyAccess(shown).setActualKeyState(shown, 0);
                            // Drops the bits latched since the last poll.
                            shown.getKeyStates();
                        }
                        shown = current instanceof GameCanvas ? (GameCanvas) current : null;
                        return method.invoke(display, args);
                    }
                }));
    }
}
