/*
 * Relays every request and producer event to two optional listeners, the first given unpacked
 * fields such as the request, id and prefetch flag, the second given the whole context object.
 * Each method calls the first listener, then the second, and skips whichever is null.
 * requiresExtraMap is the one method that combines answers: it reports true when either listener
 * asks for the map.
 */
package unnamed;

import java.util.Map;

public final class TeeLogger
implements RequestEventListener,
ProducerEventListener {
    /**
     * Same object as primarySink; producer and release events use this field, request events use
     * the other.
     */
    public final LegacyRequestListener primaryHandler;
    /**
     * Same object as secondarySink; producer and release events go through it.
     */
    public final CombinedListener secondaryLogger;
    public final LegacyRequestListener primarySink;
    public final RequestEventListener secondarySink;

    /**
     * Each constructor argument is stored twice, so the two fields of each pair always refer to
     * the same listener.
     */
    public TeeLogger(CombinedLegacyListener combinedLegacyListener, CombinedListener handler) {
        this.primaryHandler = combinedLegacyListener;
        this.secondaryLogger = handler;
        this.primarySink = this.primaryHandler;
        this.secondarySink = handler;
    }

    @Override
    public final void onRequestStart(SettableRequestContext eventEnd) {
        LegacyRequestListener sink = this.primarySink;
        if (sink != null) {
            // The first listener gets the request, caller context, id and prefetch flag taken from
            // the context.
            sink.onRequestStart(eventEnd.request, eventEnd.callerContext, eventEnd.id, eventEnd.isPrefetch());
        }
        RequestEventListener listener = this.secondarySink;
        if (listener != null) {
            listener.onRequestStart(eventEnd);
        }
    }

    @Override
    public final void onRequestSuccess(RequestContext log) {
        // getClass acts as a null check, so a null context throws before either listener runs.
        log.getClass();
        LegacyRequestListener sink = this.primarySink;
        if (sink != null) {
            sink.onRequestSuccess(log.request, log.id, log.isPrefetch());
        }
        RequestEventListener listener = this.secondarySink;
        if (listener != null) {
            listener.onRequestSuccess(log);
        }
    }

    @Override
    public final void onProducerStart(RequestContext log, String message) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onProducerStart(log.id, message);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onProducerStart(log, message);
        }
    }

    @Override
    public final void onProducerEvent(RequestContext log, String message) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onProducerEvent(log.id, message);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onProducerEvent(log, message);
        }
    }

    @Override
    public final void onProducerFailure(RequestContext log, String string, Throwable throwable, Map map) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onProducerFailure(log.id, string, throwable, map);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onProducerFailure(log, string, throwable, map);
        }
    }

    @Override
    public final boolean requiresExtraMap(RequestContext log, String string) {
        Boolean bl;
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            bl = handler.requiresExtraMap(log.id);
        } else {
            bl = null;
        }
        if (!EqualityUtil.areEqual(bl, Boolean.TRUE)) {
            CombinedListener logger = this.secondaryLogger;
            bl = logger != null ? Boolean.valueOf(logger.requiresExtraMap(log, string)) : null;
        }
        // A missing answer from both, when both listeners are null, counts as false.
        return bl != null ? bl : false;
    }

    @Override
    public final void onProducerSuccess(RequestContext log, String string, Map map) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onProducerSuccess(log.id, string, map);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onProducerSuccess(log, string, map);
        }
    }

    @Override
    public final void onUltimateProducerReached(RequestContext log, String message, boolean bl) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onUltimateProducerReached(log.id, message, bl);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onUltimateProducerReached(log, message, bl);
        }
    }

    @Override
    public final void onRequestFailure(RequestContext log, Throwable throwable) {
        log.getClass();
        LegacyRequestListener sink = this.primarySink;
        if (sink != null) {
            sink.onRequestFailure(log.request, log.id, throwable, log.isPrefetch());
        }
        RequestEventListener listener = this.secondarySink;
        if (listener != null) {
            listener.onRequestFailure(log, throwable);
        }
    }

    @Override
    public final void onRequestCancellation(RequestContext log) {
        log.getClass();
        LegacyRequestListener sink = this.primarySink;
        if (sink != null) {
            // The first listener needs only the id for a cancellation.
            sink.onRequestCancellation(log.id);
        }
        RequestEventListener listener = this.secondarySink;
        if (listener != null) {
            listener.onRequestCancellation(log);
        }
    }

    @Override
    public final void onContextReleased(RequestContext log) {
        log.getClass();
        LegacyRequestListener handler = this.primaryHandler;
        if (handler != null) {
            handler.onContextReleased(log.id);
        }
        CombinedListener logger = this.secondaryLogger;
        if (logger != null) {
            logger.onContextReleased(log);
        }
    }
}
