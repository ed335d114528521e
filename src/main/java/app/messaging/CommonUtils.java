/*
 * Static helpers used across the app. They check preconditions and throw exceptions with built
 * messages, rethrow fatal errors, find a Hilt component behind its holder, and fold a long into an
 * int hash. The class also holds constant tables: twelve month names, seven weekday initials, and
 * two arrays of attribute ids. It keeps several shared instances as well.
 */
package app.messaging;

import com.mivivel.altafi.tvonline.R;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.internal.GeneratedComponentManager;

import java.text.DecimalFormat;

public class CommonUtils {
    public static final String[] monthNames = new String[]{"فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور", "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"};
    public static final String[] weekDayInitials = new String[]{"ج", "پ", "چ", "س", "د", "ی", "ش"};
    public static final int[] carouselAttrs = new int[]{R.attr.is_auto_cycle, R.attr.is_delay, R.attr.is_error_image, R.attr.is_indicator_align, R.attr.is_period, R.attr.is_placeholder, R.attr.is_selected_dot, R.attr.is_text_align, R.attr.is_unselected_dot};
    public static final CommonUtils sharedInstance = new CommonUtils();
    public static final int[] orientationAttrs = new int[]{android.R.attr.orientation};
    public static final CommonUtils instance = new CommonUtils();
    public static final CommonUtils defaultInstance = new CommonUtils();
    public static final CommonUtils commonInstance = new CommonUtils();
    public static Thread thread;
    public static DecimalFormat stepFormat;

    public CommonUtils() {
    }

    public CommonUtils(String name) {
    }

    /**
     * Only fatal errors are rethrown. Any other throwable makes the method return normally, so the
     * caller can go on to handle it as a recoverable failure.
     */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw ((VirtualMachineError) throwable);
        } else if (throwable instanceof ThreadDeath) {
            throw ((ThreadDeath) throwable);
        } else if (throwable instanceof LinkageError) {
            throw ((LinkageError) throwable);
        }
    }

    public static void checkArgument(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * The first null found is reported by its position, so a null at position 2 gives "at index
     * 2". An empty array passes.
     */
    public static void checkElementsNotNull(Object... elements) {
        int length = elements.length;
        for (int index = 0; index < length; index++) {
            if (elements[index] == null) {
                throw new NullPointerException(new StringBuilder(20).append("at index ").append(index).toString());
            }
        }
    }

    /**
     * The key is checked first, so an entry with both key and value null is reported as a null
     * key.
     */
    public static void checkEntryNotNull(Object key, Object value) {
        if (key == null) {
            String valueText = String.valueOf(value);
            // 24 is the exact length of the fixed prefix, so the builder holds the whole message
            // without growing.
            int capacity = valueText.length() + 24;
            String message = new StringBuilder(capacity).append("null key in entry: null=").append(valueText).toString();
            throw new NullPointerException(message);
        }
        if (value == null) {
            String keyText = String.valueOf(key);
            // 26 is the combined length of the fixed prefix and the "=null" suffix, 21 plus 5.
            int capacity = keyText.length() + 26;
            String message = new StringBuilder(capacity).append("null value in entry: ").append(keyText).append("=null").toString();
            throw new NullPointerException(message);
        }
    }

    public static void checkNonnegative(String name, int value) {
        if (value < 0) {
            // 40 allows for the 29-character fixed text plus up to 11 characters for the int, such
            // as -2147483648.
            int capacity = name.length() + 40;
            String message = new StringBuilder(capacity).append(name).append(" cannot be negative but was: ").append(value).toString();
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkComponentNotNull(Object component) {
        if (component == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This recurses, so a chain of managers is unwrapped until a GeneratedComponent is reached.
     * The cast throws ClassCastException if that component is not of the requested type.
     */
    public static Object getComponent(Class type, Object holder) {
        if (holder instanceof GeneratedComponent) {
            return type.cast(holder);
        }
        if (!(holder instanceof GeneratedComponentManager)) {
            throw new IllegalStateException(String.format("Given component holder %s does not implement %s or %s",
                    holder.getClass(), GeneratedComponent.class, GeneratedComponentManager.class));
        }
        return getComponent(type, ((GeneratedComponentManager) holder).generatedComponent());
    }

    /**
     * XOR folds the high 32 bits into the low 32 bits. For (1L << 32) | 5 the result is 1 ^ 5 = 4.
     */
    public static int hashLong(long value) {
        return (int) (value ^ (value >>> 32));
    }

    public void log(String message) {
    }
}
