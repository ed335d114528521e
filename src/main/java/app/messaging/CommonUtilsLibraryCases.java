// Out of the build (build/excluded.txt): members of app.messaging.CommonUtils that can't compile, kept here unchanged
// (README, "Left out of the build"). Nothing in the app or the SDK calls them.
package app.messaging;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import arrays.ArrayHelpers;

import base.CornerTreatment;

import co.brimevio.plus.analytics.messages.upstream.SessionFragmentMessageWrapper;
import co.brimevio.plus.analytics.session.SessionFragment;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.mivivel.altafi.tvonline.R;


import continuations.Continuation;
import continuations.ContinuationInterceptor;

import core.Unit;

import coroutines.CancellableContinuation;
import coroutines.Delay;
import coroutines.Delays;
import coroutines.EmptyState;
import coroutines.Incomplete;
import coroutines.StateBox;

import elevation.OverlayProvider;

import factory.ObjectFactory;

import functions.Transform;

import helpers.IntMapper;
import helpers.RuntimeHelpers;

import http.HostResolver;
import http.MediaType;
import http.Response;
import http.ResponseBody;

import httpsupport.MediaTypePatterns;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.text.Regex;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.Symbol;

import options.Kind;

import parser.JsonValues;
import parser.ValueParser;

import platform.Platforms;

import shape.CutCorner;
import shape.RoundedCorner;
import shape.ShapeDrawable;

import streams.InputStreamSource;
import streams.OutputStreamSink;
import streams.SocketTimeout;
import streams.Streams;
import streams.Timeout;
import streams.TimeoutSink;
import streams.TimeoutSource;

import sync.LatchListener;

import taskcore.FailureListenerEntry;
import taskcore.SuccessListenerEntry;
import taskcore.Task;
import taskcore.TaskExecutor;
import taskcore.TaskExecutors;

import tasks.CompletableTask;
import tasks.SuccessContinuation;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import text.Charsets;
import text.NumberParsing;
import text.StringMatching;

import util.Checks;

import viewcompat.ViewAnimator;
import viewcompat.ViewHelper;

import widget.StepView;

public class CommonUtilsLibraryCases implements SuccessContinuation, HostResolver, ValueParser, IntMapper, ObjectFactory, TaskContinuation {
    public static final int[] switchAttrs = new int[]{R.attr.enabled, R.attr.forceAspectRatio, R.attr.right_to_left, R.attr.state, R.attr.switchBkgLeftColor, R.attr.switchBkgMiddleColor, R.attr.switchBkgRightColor, R.attr.switchDesign, R.attr.switchToggleLeftColor, R.attr.switchToggleLeftImage, R.attr.switchToggleMiddleColor, R.attr.switchToggleMiddleImage, R.attr.switchToggleRightColor, R.attr.switchToggleRightImage};
    public static final EmptyState inactiveState = new EmptyState(false);
    public static final EmptyState activeState = new EmptyState(true);
    public static final int[] customAttrs = new int[]{R.attr.backgroundColor, R.attr.clockwise, R.attr.defaultImage, R.attr.defaultValue, R.attr.enabled, R.attr.imageEnabled, R.attr.libCornerRadius, R.attr.max, R.attr.maxImage, R.attr.min, R.attr.minImage, R.attr.points, R.attr.progressColor, R.attr.step, R.attr.textBottomPadding, R.attr.textColor, R.attr.textEnabled, R.attr.textSize, R.attr.touchDisabled};
    public static final int[] alerterAttrs = new int[]{R.attr.btnBackShow, com.tapadoo.alerter.R.attr.elevation, com.tapadoo.alerter.R.attr.title};
    public static final Symbol REMOVED_TASK = new Symbol("REMOVED_TASK");
    public static final Symbol CLOSED_EMPTY = new Symbol("CLOSED_EMPTY");
    public static final Symbol COMPLETING_ALREADY = new Symbol("COMPLETING_ALREADY");
    public static final Symbol COMPLETING_WAITING_CHILDREN = new Symbol("COMPLETING_WAITING_CHILDREN");
    public static final Symbol COMPLETING_RETRY = new Symbol("COMPLETING_RETRY");
    public static final Symbol TOO_LATE_TO_CANCEL = new Symbol("TOO_LATE_TO_CANCEL");
    public static final Symbol SEALED = new Symbol("SEALED");
    public static final Symbol CONDITION_FALSE = new Symbol("CONDITION_FALSE");
    public static final int[] shimmerAttrs = new int[]{R.attr.shimmer_angle, R.attr.shimmer_animation_duration, R.attr.shimmer_auto_start, R.attr.shimmer_color, R.attr.shimmer_gradient_center_color_width, R.attr.shimmer_mask_width, R.attr.shimmer_reverse_animation};
    public static final Kind kind = new Kind(4);
    public static final RuntimeHelpers runtimeHelpers = new RuntimeHelpers();

    public static final Set newLinkedSet(Object... elements) {
        // Insertion order is kept and duplicates are dropped. The capacity is sized so that all
        // elements fit.
        LinkedHashSet set = new LinkedHashSet<>(RuntimeHelpers.mapCapacity(elements.length));
        for (Object element : elements) {
            set.add(element);
        }
        return set;
    }

    public static void updateElevationFromBackground(View view) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            updateParentElevation(view, (ShapeDrawable) background);
        }
    }

    public static void updateParentElevation(View view, ShapeDrawable drawable) {
        OverlayProvider overlayProvider = drawable.state.overlayProvider;
        if (overlayProvider != null && overlayProvider.enabled) {
            ViewParent parent = view.getParent();
            float elevation = 0.0f;
            while (parent instanceof View) {
                WeakHashMap<View, ViewAnimator> animators = ViewHelper.animators;
                elevation += ViewHelper.Impl.getElevation((View) parent);
                parent = parent.getParent();
            }
            ShapeDrawable.DrawableState state = drawable.state;
            if (state.parentElevation != elevation) {
                state.parentElevation = elevation;
                drawable.updateZ();
            }
        }
    }

    public static final TimeoutSink socketSink(Socket socket) throws IOException {
        Logger logger = Streams.logger;
        SocketTimeout timeout = new SocketTimeout(socket);
        OutputStream outputStream = socket.getOutputStream();
        Checks.checkValueNotNull(outputStream, "getOutputStream()");
        return new TimeoutSink(timeout, new OutputStreamSink(outputStream, timeout));
    }

    public static final TimeoutSource socketSource(Socket socket) throws IOException {
        Logger logger = Streams.logger;
        SocketTimeout timeout = new SocketTimeout(socket);
        InputStream inputStream = socket.getInputStream();
        Checks.checkValueNotNull(inputStream, "getInputStream()");
        return new TimeoutSource(timeout, new InputStreamSource(inputStream, timeout));
    }

    public static final InputStreamSource inputStreamSource(InputStream inputStream) {
        Logger logger = Streams.logger;
        Checks.checkParamNotNull(inputStream, "<this>");
        return new InputStreamSource(inputStream, new Timeout());
    }

    // Only levels 3 and above produce any text.
    public static String formatMessage(int level, Object... args) {
        return 3 <= level ? ArrayHelpers.joinToString(args, " ", 62) : "";
    }

    public static final long systemProp(String propertyName, long defaultValue, long minValue, long maxValue) {
        int ignored = kotlinx.coroutines.internal.p_2.a;
        String value = null;
        try {
            value = System.getProperty(propertyName);
        } catch (SecurityException e) {
            // Unreadable property: the default value is used.
        }
        // The default is returned as given and is not checked against the range. Only a value that
        // was actually read must parse as a long and lie within minValue..maxValue, or startup
        // fails with IllegalStateException.
        long result = defaultValue;
        if (value != null) {
            Long parsed = NumberParsing.toLongOrNull(value);
            if (parsed == null) {
                throw new IllegalStateException(("System property '" + propertyName + "' has unrecognized value '" + value + "'").toString());
            }
            result = parsed;
            if (!(minValue <= result && result <= maxValue)) {
                throw new IllegalStateException(("System property '" + propertyName + "' should be in range " + minValue + ".." + maxValue + ", but is '" + result + "'").toString());
            }
        }
        return result;
    }

    // Bits 4 and 8 of the mask select the default minimum and maximum.
    public static int systemPropInt(String propertyName, int defaultValue, int minValue, int maxValue, int defaultsMask) {
        // Mask 4 raises the minimum to 1 and mask 8 lifts the maximum to Integer.MAX_VALUE. The
        // casts are lossless because every bound and the default are ints.
        return (int) systemProp(propertyName, defaultValue, (defaultsMask & 4) != 0 ? 1 : minValue, (defaultsMask & 8) != 0 ? Integer.MAX_VALUE : maxValue);
    }

    public static final Object unboxState(Object obj) {
        if (!(obj instanceof StateBox)) {
            return obj;
        }
        // A box whose state is null is returned as the box itself.
        Incomplete state = ((StateBox) obj).state;
        return state != null ? state : obj;
    }

    public static ArrayList toMessageWrappers(List list) {
        ArrayList wrappers = new ArrayList<>();
        // Child lists are converted recursively, one call per nesting level.
        for (SessionFragment sessionFragment : (List<SessionFragment>) list) {
            SessionFragmentMessageWrapper sessionFragmentMessageWrapper = new SessionFragmentMessageWrapper(sessionFragment.a, sessionFragment.c, sessionFragment.d, new LinkedHashMap());
            Map<String, List<SessionFragment>> children = sessionFragment.e;
            if (!children.isEmpty()) {
                for (Map.Entry<String, List<SessionFragment>> entry : children.entrySet()) {
                    ((Map) sessionFragmentMessageWrapper.d).put(entry.getKey(), toMessageWrappers(entry.getValue()));
                }
            }
            wrappers.add(sessionFragmentMessageWrapper);
        }
        return wrappers;
    }

    public static final void addSuppressed(Throwable throwable, Throwable exception) {
        Checks.checkParamNotNull(throwable, "<this>");
        Checks.checkParamNotNull(exception, "exception");
        // Throwable.addSuppressed rejects self-suppression, so a throwable is never added to
        // itself.
        if (throwable != exception) {
            Platforms.implementation.addSuppressed(throwable, exception);
        }
    }

    public static final void appendElement(StringBuilder stringBuilder, Object obj, Transform transform) throws IOException {
        if (transform != null) {
            stringBuilder.append((CharSequence) transform.apply(obj));
        } else if (obj == null || (obj instanceof CharSequence)) {
            stringBuilder.append((CharSequence) obj);
        } else if (obj instanceof Character) {
            stringBuilder.append(((Character) obj).charValue());
        } else {
            stringBuilder.append((CharSequence) String.valueOf(obj));
        }
    }

    public static Object await(Task task) throws InterruptedException, ExecutionException {
        if (task == null) {
            throw new NullPointerException("Task must not be null");
        }
        boolean complete;
        // The complete flag is read under the task's lock so the fast path sees a consistent
        // value.
        synchronized (task.lock) {
            complete = task.complete;
        }
        if (complete) {
            if (task.isSuccessful()) {
                return task.getResult();
            }
            throw new ExecutionException(task.getException());
        }
        LatchListener latchListener = new LatchListener();
        TaskExecutor executor = TaskExecutors.immediate;
        SuccessListenerEntry successEntry = new SuccessListenerEntry(executor, latchListener);
        // Each listener is registered and then flushed at once. A task that completed after the
        // check above still reaches the latch, so the await below cannot miss the completion.
        task.listeners.add(successEntry);
        task.flushIfComplete();
        FailureListenerEntry failureEntry = new FailureListenerEntry(executor, latchListener);
        task.listeners.add(failureEntry);
        task.flushIfComplete();
        ((CountDownLatch) latchListener.latch).await();
        if (task.isSuccessful()) {
            return task.getResult();
        }
        throw new ExecutionException(task.getException());
    }

    public static final SetBuilder build(SetBuilder builder) {
        MapBuilder backing = builder.a;
        backing.b();
        backing.w = true;
        return builder;
    }

    public static float snapValue(StepView view, float step, float position) {
        // The format is built on first use and then reused. English symbols with a '.' separator
        // keep its output readable by Float.parseFloat under any default locale.
        if (CommonUtils.stepFormat == null) {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
            symbols.setDecimalSeparator('.');
            CommonUtils.stepFormat = new DecimalFormat("#.##", symbols);
        }
        NumberFormat format = CommonUtils.stepFormat;
        // The touch position becomes a fraction of the view's width, is cut to two decimals, and
        // is rounded to the nearest multiple of step. For example, left 100, width 200, position
        // 150 and step 0.5 give 0.25, then round(0.5) = 1, so the snapped value is 0.5.
        float snapped = Math.round(Float.parseFloat(format.format((position - view.getLeft()) / view.getWidth())) / step) * step;
        // The tag must be an Integer, or this throws. A tag of 3 with a snapped value of 0.5 gives
        // 3 - (1 - 0.5) = 2.5.
        return Float.parseFloat(format.format(((Integer) view.getTag()).intValue() - (1.0F - snapped)));
    }

    public static Charset charsetOf(MediaType mediaType) {
        Charset fallback = Charsets.DEFAULT;
        Checks.checkParamNotNull(fallback, "defaultValue");
        String charsetName = null;
        Charset charset = null;
        if (mediaType != null) {
            Regex pattern = MediaTypePatterns.pattern;
            // Parameters are stored as name/value pairs.
            String[] parameters = mediaType.parameters;
            int lastIndex = parameters.length - 1;
            int index = 0;
            // Only even indices (parameter names) are visited. With four entries, lastIndex is 3
            // and the last name index is 2. An empty parameter array skips the loop.
            int lastPairIndex = CornerTreatment.progressionLast(0, lastIndex, 2);
            if (lastPairIndex >= 0) {
                while (true) {
                    int next = index + 2;
                    // The first charset parameter wins, and later ones are ignored.
                    if (StringMatching.matches(parameters[index], "charset", true)) {
                        charsetName = parameters[index + 1];
                        break;
                    }
                    if (index == lastPairIndex) {
                        break;
                    }
                    index = next;
                }
            }
            if (charsetName != null) {
                try {
                    // Illegal and unsupported charset names both surface as
                    // IllegalArgumentException subclasses. A name that matches no charset leaves
                    // the default in place.
                    fallback = Charset.forName(charsetName);
                } catch (IllegalArgumentException e) {
                    // Unknown charset: keep the default.
                }
            }
            charset = fallback;
        }
        // A null media type, or one without a charset parameter, yields Charsets.DEFAULT.
        return charset == null ? Charsets.DEFAULT : charset;
    }

    public static final void checkSupportResponse(String name, Response response) {
        // A null response passes. Any other response must carry no body and no network, cache or
        // prior response.
        if (response != null) {
            ResponseBody body = response.body;
            if (body != null) {
                throw new IllegalArgumentException(Checks.concat(".body != null", name).toString());
            }
            if (response.networkResponse != null) {
                throw new IllegalArgumentException(Checks.concat(".networkResponse != null", name).toString());
            }
            if (response.cacheResponse != null) {
                throw new IllegalArgumentException(Checks.concat(".cacheResponse != null", name).toString());
            }
            if (response.priorResponse != null) {
                throw new IllegalArgumentException(Checks.concat(".priorResponse != null", name).toString());
            }
        }
    }

    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        // Only family 1 gives a cut corner. Any other value, including 0, gives a rounded corner.
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new RoundedCorner();
            }
            return new CutCorner();
        }
        return new RoundedCorner();
    }

    public static final Object delay(long timeMillis, Continuation continuation) {
        // Zero or negative delays return at once without suspending.
        if (timeMillis <= 0L) {
            return Unit.INSTANCE;
        }
        CancellableContinuation cancellable = new CancellableContinuation<>(1, RuntimeHelpers.intercepted(continuation));
        cancellable.initCancellability();
        // Long.MAX_VALUE schedules no resume, so the coroutine stays suspended until it is
        // cancelled.
        if (timeMillis < Long.MAX_VALUE) {
            ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
            // The Delay of the context's interceptor is used when it provides one; otherwise
            // Delays.DEFAULT is.
            CoroutineContext.a_2 element = cancellable.context.c(key);
            Delay delay;
            if (element instanceof Delay) {
                delay = (Delay) element;
            } else {
                delay = null;
            }
            (delay == null ? Delays.DEFAULT : delay).scheduleResume(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        // When the continuation was already resumed, Unit is returned directly and the suspension
        // marker is not.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final void handleCoroutineException(CoroutineContext context, Throwable exception) {
        try {
            CoroutineExceptionHandler handler = context.c(CoroutineExceptionHandler.a_2.a);
            if (handler != null) {
                handler.p0(context, exception);
                return;
            }
        } catch (Throwable handlerError) {
            // If the handler itself fails, that failure is wrapped and the original exception is
            // kept as suppressed, so neither is lost. A handler rethrowing the same exception is
            // passed on unwrapped.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                addSuppressed(wrapped, exception);
                exception = wrapped;
            }
            kotlinx.coroutines.a_2.a(context, exception);
            return;
        }
        kotlinx.coroutines.a_2.a(context, exception);
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        Logger logger = Streams.logger;
        Throwable cause = assertionError.getCause();
        return (cause == null || assertionError.getMessage() == null) ? false : kotlin.text.b_2.a0(assertionError.getMessage(), "getsockname failed");
    }

    public void verbose(Object... args) {
        // Level 0 is below the threshold of formatMessage, so no text is produced.
        formatMessage(0, Arrays.copyOf(args, args.length));
    }

    @Override
    public List lookup(String hostname) {
        try {
            Checks.checkParamNotNull(hostname, "hostname");
            try {
                InetAddress[] allByName = InetAddress.getAllByName(hostname);
                Checks.checkValueNotNull(allByName, "getAllByName(hostname)");
                return ArrayHelpers.toList(allByName);
            } catch (NullPointerException e) {
                UnknownHostException unknownHostException = new UnknownHostException(Checks.concat(hostname, "Broken system behaviour for dns lookup of "));
                unknownHostException.initCause(e);
                throw unknownHostException;
            }
        } catch (Throwable thrown) {
            // The exception is rethrown unchanged, including checked UnknownHostException, which
            // this signature does not declare.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object parse(JsonReader jsonReader, float scale) {
        return Float.valueOf(JsonValues.valueFromObject(jsonReader) * scale);
    }

    @Override
    public int map(int value) {
        return value;
    }

    @Override
    public Object construct() {
        // Each call returns a new, empty deque.
        return new ArrayDeque<>();
    }

    @Override
    public Object then(TaskHandle task) {
        Object unused = com.google.firebase.messaging.j_2.b;
        // This always returns -1, whatever the task.
        return -1;
    }

    @Override
    public TaskHandle thenOnSuccess(Object result) {
        BaseBundle bundle = (Bundle) result;
        CompletableTask completableTask;
        // A bundle containing "google.messenger" resolves to a null result. Any other bundle,
        // including null, is passed through.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            completableTask = new CompletableTask<>();
            completableTask.setResult(null);
        } else {
            completableTask = new CompletableTask<>();
            completableTask.setResult(bundle);
        }
        return completableTask;
    }

    public void debug(Object... args) {
        formatMessage(1, Arrays.copyOf(args, args.length));
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
