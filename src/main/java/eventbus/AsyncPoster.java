/*
 * Delivers events on the host's executor: enqueue wraps the subscription and event in a pending
 * post, queues it and schedules one run, which polls one post and hands it to the host.
 */
package eventbus;

class AsyncPoster implements Runnable, Poster {

    private final PendingPostQueue queue;
    private final EventBus2 host;

    AsyncPoster(EventBus2 host) {
        this.host = host;
        queue = new PendingPostQueue();
    }

    @Override
    public void enqueue(StatusBarStyle subscription, Object event) {
        PendingPost pending = PendingPost.obtain(subscription, event);
        queue.enqueue(pending);
        // One run is scheduled per enqueue, so each run matches one queued post.
        host.getExecutor().execute(this);
    }

    @Override
    public void run() {
        PendingPost pending = queue.poll();
        if(pending == null) {
            throw new IllegalStateException("No pending post available");
        }
        host.invokeSubscriber(pending);
    }

}
