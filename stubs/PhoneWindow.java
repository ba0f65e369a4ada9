/*
 * Stand-in start for the phone window; not part of the suite.
 *
 * Runs MicroEmulator's own window (org.microemu.app.Main) on the suite jar.
 * MicroEmulator 2.0.4 opens the jar again when its launcher's Start is
 * pressed, makes a new launcher while doing so and then starts the new
 * launcher's first entry, so every pick starts MIDlet-1. Once the jar is open,
 * this clears the emulator's note of the jar, so that Start runs the MIDlet
 * that was picked from the launcher already showing.
 *
 * java -cp microemulator-2.0.4.jar stubs/PhoneWindow.java <suite jar>
 */
import java.lang.reflect.Field;

import org.microemu.app.Common;
import org.microemu.app.Main;

public final class PhoneWindow {

  public static void main(final String[] args) throws Exception {
    Main.main(args);

    final Field instance = Common.class.getDeclaredField("instance");
    final Field jar = Common.class.getDeclaredField("midletClassOrUrl");
    instance.setAccessible(true);
    jar.setAccessible(true);
    jar.set(instance.get(null), null);
  }
}
