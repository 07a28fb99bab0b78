/*
 * Describes the runtime platform and builds the poster that delivers a bus's events.
 */
package eventbus;

public interface Platform {
   boolean isAndroid() ;
   Poster createPoster(EventBus2 eventBus);
}
