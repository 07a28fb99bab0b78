/*
 * Logging contract with a console logger and a factory that returns Android's logger on Android.
 */
package eventbus;

import java.util.logging.Level;

public interface Logger {

    void log(Level level, String msg);

    void log(Level level, String msg, Throwable th);

    class SystemLogger implements Logger {

        @Override
        public void log(Level level, String msg) {
            System.out.println("[" + level + "] " + msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            System.out.println("[" + level + "] " + msg);
            // The stack trace also goes to standard output, right after the message line.
            th.printStackTrace(System.out);
        }

    }

     class LoggerFactory {
        public static Logger create() {
            if(androidsupport.AndroidComponents.isAndroid()){
                return androidsupport.AndroidComponents.getInstance().logger;
            }
            // A new console logger is returned on every call off Android.
            return new Logger.SystemLogger();
        }
    }

}
