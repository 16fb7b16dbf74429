package netapp.sumo.toolkit.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/**
 *        DeepCopy duplicates an object by serializing and deserializing it.  The object must be Serializable or it won't work.
*/

public class DeepCopy {
    private static final Object ERROR = new Object();

    /**
     * Writes toCopy into a pipe while a second thread reads it back from the other end. Returns
     * null if either side fails, and a null input also comes back as null.
     */
    public static Object copy(Object toCopy) {
        Object out = null;

        try {
            PipedInputStream in = new PipedInputStream();
            PipedOutputStream pipeOut = new PipedOutputStream(in);

            // The reader thread starts inside this constructor, before anything is written,
            // because writeObject blocks once the pipe buffer fills and needs a reader draining
            // it.
            Deserializer dser = new Deserializer(in);

            ObjectOutputStream oOut = new ObjectOutputStream(pipeOut);
            oOut.writeObject(toCopy);

            out = dser.getDeserializedObject();
            // ERROR marks a failed read so the waiting loop can end; it is turned back into null
            // here.
            if( out == ERROR )out = null;
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return out;
    }

    private static class Deserializer extends Thread {
        private Object obj = null;
        private Object lock = null;
        private PipedInputStream in = null;

        public Deserializer(PipedInputStream in) throws IOException {
            lock = new Object();

            this.in = in;

            this.start();    //start reading
        }

        public void run() {
            Object tmp = null;
            try {
                ObjectInputStream objIn = new ObjectInputStream(in);
                tmp = objIn.readObject();
            }
            catch (IOException ioe) {
                ioe.printStackTrace();
            }
            catch (ClassNotFoundException cnfe) {
                cnfe.printStackTrace();
            }
            synchronized (lock) {
                // A null here would leave getDeserializedObject waiting forever, so any failure is
                // recorded as the ERROR marker instead.
                if( tmp == null ) {
                    tmp = ERROR;
                }

                obj = tmp;
                lock.notifyAll();    //release copy of duplicated object
            }
        }

        /**
         * Returns the obj read from the input stream.  If obj == null then
         * wait for it to finish deserializing the obj.
         *
         * @return An object that was read from the input stream.
         */
        public Object getDeserializedObject() {
            try {
                synchronized (lock) {
                    // The loop guards against spurious wakeups; obj stays null until run has
                    // stored the copy or ERROR. If interrupted, whatever obj holds is returned,
                    // possibly null.
                    while (obj == null) {
                        lock.wait();    //let other thread read
                    }
                }
            }
            catch (InterruptedException ie) {}

            return obj;
        }
    }
}
