/*
 * Creates Android HandlerThreads with a Handler on each and tracks them so they can be shut down
 * later. A shared instance holds two maps: threadStatuses, from each HandlerThread to a
 * ThreadPoolImpl.LifeStatus, and handlerThreads, from each Handler to its thread. newHandler fills
 * both maps and moves a thread's status from A01 to A03 once its Handler exists. quitHandler
 * removes the Handler entry and, only for a thread in A03, moves it through A01 and A02, stops its
 * looper and drops its status entry. Map updates are made while synchronized on the tracker, while
 * thread start and looper lookup happen outside the lock.
 */
package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.common.stringformat.StringFormatUtil;
import com.facebook.onecamera.corecomponents.threading.basic.ThreadPoolImpl;

import java.util.Iterator;
import java.util.Map;

public class HandlerThreadTracker {
    private static short[] ENCODED = {-8154, -8166, -8192, -8169, -8173, -8170, -8158, -8163, -8163, -8162, -4913, -4877,
            -4887, -4866, -4870, -4865, -4933, -4875, -4870, -4874, -4866, -4933, -4870, -4873, -4887, -4866, -4870,
            -4865, -4894, -4933, -4866, -4893, -4878, -4888, -4881, -4888, -4933, -4930, -4888, -9293, -9288, -9304,
            -9287, -9288, -9309, -9304, -9310, -9308, -9294, -9304, -9341, -9313, -9339, -9326, -9322, -9325, -45, -17,
            -11, -30, -26, -29, -41, -24, -24, -21, -4584, -4557, -4575, -4490, -4574, -4546, -4572, -4557, -4553,
            -4558, -4490, -4571, -4574, -4553, -4572, -4574, -4557, -4558, -4490, -4493, -4571, -4490, -4575, -4545,
            -4574, -4546, -4490, -4493, -4571, -4490, -4570, -4572, -4545, -4551, -4572, -4545, -4574, -4561, -5089,
            -5084, -5060, -5069, -5068, -5085, -5007, -5058, -5065, -5007, -5083, -5063, -5085, -5068, -5072, -5067,
            -5086, -5007, -5064, -5057, -5007, -5087, -5058, -5058, -5059, -5013, -5007, -5004, -5067, -6341, -6393,
            -6371, -6390, -6386, -6389, -6321, -6372, -6373, -6386, -6371, -6373, -6321, -6376, -6386, -6372, -6321,
            -6374, -6399, -6372, -6374, -6388, -6388, -6390, -6372, -6372, -6391, -6374, -6397, -553, -533, -527, -538,
            -542, -537, -605, -531, -542, -530, -538, -605, -544, -542, -531, -531, -532, -521, -605, -543, -538, -605,
            -538, -530, -525, -521, -518, -2493, -2433, -2459, -2446, -2442, -2445, -2489, -2440, -2440, -2437, -1655,
            -1617, -1628, -1612, -1613, -1606, -1539, -1623, -1614, -1539, -1620, -1624, -1612, -1623, -1539, -1623,
            -1611, -1617, -1608, -1604, -1607, -1539, -1613, -1614, -1623, -1539, -1616, -1604, -1613, -1604, -1606,
            -1608, -1607, -1539, -1601, -1628, -1539, -1655, -1611, -1617, -1608, -1604, -1607, -1651, -1614, -1614,
            -1615, -1539, -1552, -1539, -1604, -1601, -1614, -1617, -1623, -7559, -7611, -7585, -7608, -7604, -7607,
            -7555, -7614, -7614, -7615, -5148, -5184, -5156, -5183, -5183, -5156, -5157, -5166, -5227, -5183, -5155,
            -5177, -5168, -5164, -5167, -5227, -5232, -5178, -1547, -1591, -1581, -1596, -1600, -1595, -1663, -1660,
            -1582, -1663, -1590, -1592, -1587, -1587, -1592, -1585, -1594, -1651, -1663, -1578, -1600, -1592, -1579,
            -1592, -1585, -1594, -1663, -1593, -1586, -1581, -1663, -1589, -1586, -1592, -1585, -2740, -2704, -2710,
            -2691, -2695, -2692, -2760, -2755, -2709, -2760, -2701, -2703, -2700, -2700, -2691, -2692, -2762, -8515,
            -8549, -8560, -8576, -8569, -8562, -8503, -8547, -8570, -8503, -8574, -8576, -8571, -8571, -8503, -8547,
            -8575, -8549, -8564, -8568, -8563, -8503, -8547, -8575, -8568, -8547, -8503, -8576, -8550, -8503, -8569,
            -8570, -8547, -8503, -8536, -8513, -8536, -8544, -8539, -8536, -8533, -8539, -8532, -4041, -4079, -4070,
            -4086, -4083, -4092, -4029, -4073, -4084, -4029, -4078, -4074, -4086, -4073, -4029, -4073, -4085, -4079,
            -4090, -4094, -4089, -4029, -4073, -4085, -4094, -4073, -4029, -4086, -4080, -4029, -4083, -4084, -4073,
            -4029, -4041, -4062, -4056, -4058, -4051, -4029, -4095, -4074, -4073, -4029, -4086, -4083, -4029, -4026,
            -4080, -7318, -7343, -7351, -7354, -7359, -7338, -7420, -7349, -7358, -7420, -7344, -7348, -7338, -7359,
            -7355, -7360, -7337, -7420, -7347, -7350, -7420, -7340, -7349, -7349, -7352, -7394, -7420, -7423, -7360};
    /**
     * Shared tracker; quitHandler always uses it, whereas newHandler locks and records into
     * whichever tracker it is passed.
     */
    public static final HandlerThreadTracker instance = new HandlerThreadTracker();
    /**
     * Lifecycle status per HandlerThread; an entry stays here until quitHandler finishes stopping
     * that thread.
     */
    public final Map threadStatuses;
    /**
     * Maps each Handler returned by newHandler to its HandlerThread, the only lookup quitHandler
     * uses to find the thread.
     */
    public final Map handlerThreads;

    public HandlerThreadTracker()
    {
        threadStatuses = MapFactory.newHashMap();
        handlerThreads = MapFactory.newHashMap();
    }

    // Decodes the characters in [start, end) of ENCODED with the given XOR key.
    private static String decode(int start, int end, int key)
    {
        char[] chars = new char[end - start];
        for(int index = 0; index < end - start; index++)
            chars[index] = (char)(ENCODED[start + index] ^ key);
        return new String(chars);
    }

    public static Handler newHandler(Handler.Callback callback, HandlerThreadTracker env, String s, int i)
    {
        // An empty name is rejected before any thread is created.
        if(s.isEmpty())
            throw Exceptions.illegalArgument(decode(162, 189, -637));
        Map map;
        HandlerThread handlerthread;
        synchronized(env)
        {
            map = env.threadStatuses;
            boolean flag = false;
            // A duplicate name only triggers a warning; a second thread with the same name is
            // still created.
            for(Iterator iterator = IteratorHelper.keyIterator(map); iterator.hasNext();)
            {
                Thread thread = (Thread)iterator.next();
                if(thread.getName().equals(s))
                {
                    flag = true;
                    break;
                }
            }

            if(flag)
                MediaLogger.warnWithArg(decode(0, 10, -8078), decode(10, 39, -4965), Arguments.describe(s));
            // The thread is built with a fixed decoded name and priority i, then renamed to s.
            handlerthread = new HandlerThread(decode(39, 56, -9225), i);
            handlerthread.setName(s);
        }
        // Started outside the lock; a thread that is not alive right after start makes the call
        // throw before it is recorded in either map.
        handlerthread.start();
        if(!handlerthread.isAlive())
            throw Exceptions.illegalArgument(decode(133, 162, -6289));
        synchronized(env)
        {
            // A01 marks a started thread whose Handler does not exist yet.
            map.put(handlerthread, ThreadPoolImpl.LifeStatus.A01);
        }
        String tag = decode(56, 66, -121);
        String format = decode(66, 104, -4522);
        String name = handlerthread.getName();
        Integer priority = i;
        // Checking isLoggable first skips building the formatted name and priority message when
        // level 4 is not logged.
        if(MediaLogger.config.isLoggable(4))
            MediaLogger.debug(tag, StringFormatUtil.formatStrLocaleSafe(format, name, priority));
        // HandlerThread.getLooper blocks until the new thread has prepared its Looper; running it
        // outside the lock keeps other tracker calls from waiting on it.
        Looper looper = handlerthread.getLooper();
        Handler handler = new Handler(looper, callback);
        synchronized(env)
        {
            // Both maps change under one lock, so quitHandler, which locks the same tracker, never
            // sees this Handler without its thread already in A03.
            env.handlerThreads.put(handler, handlerthread);
            map.put(handlerthread, ThreadPoolImpl.LifeStatus.A03);
        }
        // Logs how many threads are tracked; the size is read without the lock.
        MediaLogger.infoCount(map.size(), tag, decode(104, 133, -5039));
        return handler;
    }

    public static void quitHandler(Handler handler, boolean join, boolean quitNow)
    {
        HandlerThreadTracker env = instance;
        // A null handler is ignored, and an unknown one logs a warning and returns without
        // changing any state.
        if(handler == null)
            return;
        Map map = env.handlerThreads;
        HandlerThread handlerthread;
        synchronized(env)
        {
            handlerthread = (HandlerThread)map.get(handler);
        }
        if(handlerthread == null)
        {
            MediaLogger.warn(decode(189, 199, -2537), decode(199, 254, -1571));
            return;
        }
        String tag = decode(254, 264, -7635);
        MediaLogger.info(handlerthread.getName(), tag, decode(264, 282, -5195));
        Map map1;
        synchronized(env)
        {
            // The Handler entry is removed even when the status check below fails, so a second
            // call for the same Handler takes the unknown-handler path.
            map.remove(handler);
            map1 = env.threadStatuses;
            ThreadPoolImpl.LifeStatus lifestatus = (ThreadPoolImpl.LifeStatus)map1.get(handlerthread);
            // Only a thread in A03 is stopped; any other status, including null for a thread with
            // no entry, is logged and left as it is.
            if(lifestatus != ThreadPoolImpl.LifeStatus.A03)
            {
                MediaLogger.warnWithArg(tag, decode(377, 426, -3997), Arguments.describe(lifestatus));
            } else
            {
                // The status goes to A01 and, once read back as A01, to A02 while the looper is
                // being quit.
                ThreadPoolImpl.LifeStatus lifestatus1 = ThreadPoolImpl.LifeStatus.A01;
                map1.put(handlerthread, lifestatus1);
                if(map1.get(handlerthread) == lifestatus1)
                {
                    map1.put(handlerthread, ThreadPoolImpl.LifeStatus.A02);
                    // quitSafely lets messages that are already due run before the looper stops,
                    // while quit discards all pending messages.
                    if(!quitNow)
                        handlerthread.quitSafely();
                    else
                        handlerthread.quit();
                    try
                    {
                        // Joining is skipped on the handler's own thread, which cannot end while
                        // it waits on itself. Otherwise the wait is capped at 1000 ms and happens
                        // while the tracker lock is held, so other newHandler and quitHandler
                        // calls wait as well.
                        if(join && Thread.currentThread() != handlerthread)
                        {
                            MediaLogger.info(handlerthread.getName(), tag, decode(282, 317, -1631));
                            handlerthread.join(1000L);
                        }
                        // The status entry is removed whether or not the thread ended within the
                        // timeout.
                        map1.remove(handlerthread);
                        MediaLogger.info(handlerthread.getName(), tag, decode(317, 334, -2792));
                    }
                    catch(InterruptedException interruptedexception)
                    {
                        // When the join is interrupted the removal above is skipped, so the status
                        // entry stays at A02.
                        Errors.restoreInterrupt();
                    }
                } else
                {
                    MediaLogger.warn(tag, decode(334, 377, -8471));
                }
            }
        }
        // Logs how many threads remain tracked.
        MediaLogger.infoCount(map1.size(), tag, decode(426, 455, -7388));
    }
}
