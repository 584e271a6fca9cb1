/*
 * Drops one reference to a shared RemoteServiceConnection while holding its lock. When no
 * reference remains, it unbinds the service, clears the connection state and fails whatever is
 * still pending. While other references remain, it only logs.
 */
package garteto.callbacks;

public final class ReleaseStep extends ConnectionStep {

    private static short[] encodedStrings = {9274, 9235, 9239, 9216, 9247, 9240, 9233, 9302, 9218, 9246, 9235, 9302, 9237, 9241,
            9240, 9240, 9235, 9237, 9218, 9247, 9241, 9240, 9302, 9241, 9222, 9235, 9240, 9302, 9232, 9241, 9220, 9302,
            9241, 9218, 9246, 9235, 9220, 9302, 9241, 9240, 9233, 9241, 9247, 9240, 9233, 9302, 9237, 9239, 9242, 9242,
            9221, 9304, 5786, 5793, 5805, 5798, 5793, 5803, 5871, 5801, 5821, 5792, 5794, 5871, 5820, 5802, 5821, 5817,
            5798, 5804, 5802, 5857};

    public final RemoteServiceConnection session;

    public ReleaseStep(RemoteServiceConnection session) {
        this.session = session;
    }

    // Unbinds the service once the last active user releases it
    @Override
    public final void execute() {
        synchronized (session.lock) {
            // Short-circuit: a count already at or below zero is not decremented, so it never goes
            // below zero here; otherwise 2 becomes 1 and the service stays bound, while 1 becomes
            // 0 and unbinding proceeds.
            if (session.activeCount.get() <= 0 || session.activeCount.decrementAndGet() <= 0) {
                // With no service, unbindService is skipped, but pending work is still failed
                // below.
                if (session.service != null) {
                    session.logger.logInfo(decode(52, 72, 5839));
                    // unbindService must receive the same ServiceConnection object that was used
                    // to bind.
                    session.context.unbindService(session.connection);
                    session.bound = false;
                    session.service = null;
                    session.connection = null;
                }
                session.failPending();
                return;
            }
            session.logger.logInfo(decode(0, 52, 9334));
        }
    }

    // XOR-decodes a slice of encodedStrings
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ key);
        }
        return new String(chars);
    }
}
