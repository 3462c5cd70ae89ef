import java.lang.reflect.InvocationTargetException;

import javax.microedition.midlet.MIDlet;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs a test class inside headless MicroEmulator: the emulator starts CMidlet as it starts any
 * MIDlet, and each test method runs on a copy of the test class loaded by the emulator's MIDlet
 * class loader, so it sees the same GameScreen, Hero and Screen as the running game. Surefire
 * gives every test class a fresh JVM, so each class starts from a new boot.
 */
public class Emulated extends BlockJUnit4ClassRunner
{
    private static ClassLoader loader;

    public Emulated(Class<?> testClass) throws InitializationError
    {
        super(testClass);
    }

    protected Object createTest() throws Exception
    {
        // The instance comes from the MIDlet's loader, so the test's static references resolve to
        // the running game's classes.
        return midletLoader().loadClass(getTestClass().getName()).newInstance();
    }

    protected Statement methodInvoker(final FrameworkMethod method, final Object test)
    {
        return new Statement()
        {
            public void evaluate() throws Throwable
            {
                try
                {
                    // The test class here is the copy from the emulator's loader, not the JUnit
                    // one. The method is therefore looked up again by name on that copy, since the
                    // FrameworkMethod belongs to the other class.
                    test.getClass().getMethod(method.getName()).invoke(test);
                }
                catch(InvocationTargetException e)
                {
                    // Unwraps the exception so assertion failures report as themselves.
                    throw e.getCause();
                }
            }
        };
    }

    private static synchronized ClassLoader midletLoader() throws Exception
    {
        if(loader == null)
        {
            // The emulator starts only once per JVM. Later test instances reuse the same loader.
            Headless.main(new String[] {"CMidlet"});
            long end = System.currentTimeMillis() + 20000;
            MIDlet midlet;
            while((midlet = MIDletBridge.getCurrentMIDlet()) == null && System.currentTimeMillis() < end)
                Thread.sleep(50);
            loader = midlet.getClass().getClassLoader();
        }
        return loader;
    }
}
