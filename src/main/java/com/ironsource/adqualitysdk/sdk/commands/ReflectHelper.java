package com.ironsource.adqualitysdk.sdk.commands;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.gms.internal.measurement.x1_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectHelper {
    private static char[] charTable;
    private static Map<MethodKey, Method> methodCache;
    private static int cursor = 1;
    private static int sequence;

    public static Object newInstance(Class clazz, List<Object> args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        cursor = (sequence + 55) % 128;
        Constructor constructor = findConstructor(clazz, args);
        Object instance = constructor.newInstance(args.toArray());
        cursor = (sequence + 87) % 128;
        return instance;
    }

    public static Method findMethod(Object cls, String name, List<Object> a) {
        // Cache key from target class, method name and argument classes
        MethodKey methodKey = new MethodKey(cls, name, classesOf(a));

        // Attempt to retrieve existing reflected object
        Method method = methodCache.get(methodKey);
        if (method != null) {
            sequence = (cursor + 17) % 128;
            if (argsMatch(method.getParameterTypes(), a))
                return method;

            Logger.log(decodeString("", true, new int[]{}).intern(), decodeString(null, true, new int[]{}).intern() + methodKey, null);
        }

        if (cls instanceof Class) {
            cursor = (sequence + 73) % 128;
            method = searchMethod((Class) cls, name, a, true);
            if (method == null) {
                method = findInstanceMethod(Class.class, name, a);
                sequence = (cursor + 97) % 128;
            }
        } else {
            method = findInstanceMethod(cls, name, a);
        }
        if (method != null) {
            int step = cursor + 33;
            sequence = step % 128;
            methodCache.put(methodKey, method);
            if (step % 2 != 0) {
                throw null;
            }
        }
        return method;
    }

    public static Object construct(Class cz, List<Object> args, Class... argsType) {
        try {
            int step = cursor + 109;
            sequence = step % 128;
            int parity = step % 2;
            Constructor constructor = cz.getConstructor(argsType);
            Object[] values = args.toArray();
            if (parity != 0) {
                constructor.newInstance(values);
                throw null;
            }
            return constructor.newInstance(values);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static void initCharTable() {
        charTable = new char[]{};
    }

    static {
        initCharTable();

        // Reflected object cache
        methodCache = new ConcurrentHashMap<MethodKey, Method>();
        sequence = (cursor + 51) % 128;
    }

    public static Class loadClass(String name, boolean required) {
        sequence = (cursor + 25) % 128;
        Class out;
        try {
            out = Class.forName(name);
        } catch (Throwable errClassNotFound) {
            if (required) {
                Logger.log(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + name + decodeString("", false, new int[]{}).intern(), errClassNotFound);
            }
            return null;
        }
        sequence = (cursor + 39) % 128;
        return out;
    }

    private static List<Class> classesOf(List<Object> list) {
        ArrayList<Class> arrayList = new ArrayList<>();
        cursor = (sequence + 65) % 128;
        for (Object obj : list) {
            if (obj != null) {
                cursor = (sequence + 93) % 128;
                arrayList.add(obj.getClass());
                continue;
            }
            arrayList.add(Object.class);
        }
        return arrayList;
    }

    private static boolean argsMatch(Class[] pTypes, List<Object> a) {
        int step = sequence + 87;
        cursor = step % 128;
        int i = step % 2 == 0 ? 1 : 0;
        while (i < pTypes.length) {
            int next = cursor + 41;
            sequence = next % 128;
            if (next % 2 != 0) {
                a.get(i);
                throw null;
            }
            Object arg = a.get(i);
            // A null argument only fits a reference parameter
            if (arg == null && !Object.class.isAssignableFrom(pTypes[i])) {
                return false;
            }
            if (arg != null) {
                int check = sequence + 85;
                cursor = check % 128;
                if (check % 2 == 0) {
                    isAssignable(pTypes[i], arg);
                    throw null;
                }
                if (!isAssignable(pTypes[i], arg)) {
                    return false;
                }
            }
            i++;
        }
        return true;
    }

    private static boolean isAssignable(Class desired, Object actual) {

        Class actualClass = actual.getClass();

        // Test box/unboxed equivalents
        if ((desired.isAssignableFrom(byte.class) && actualClass
                .isAssignableFrom(Byte.class)))
            return true;
        if ((desired.isAssignableFrom(short.class) && actualClass
                .isAssignableFrom(Short.class)))
            return true;
        if (desired.isAssignableFrom(short.class)) {
            cursor = (sequence + 73) % 128;
            if (actualClass.isAssignableFrom(Byte.class))
                return true;
        }
        if ((desired.isAssignableFrom(int.class) && actualClass
                .isAssignableFrom(Integer.class)))
            return true;
        if ((desired.isAssignableFrom(int.class) && actualClass
                .isAssignableFrom(Short.class)))
            return true;
        if (desired.isAssignableFrom(int.class)) {
            int step = cursor + 25;
            sequence = step % 128;
            if (step % 2 != 0) {
                actualClass.isAssignableFrom(Byte.class);
                throw null;
            }
            if (actualClass.isAssignableFrom(Byte.class))
                return true;
        }
        if ((desired.isAssignableFrom(long.class) && actualClass
                .isAssignableFrom(Long.class)))
            return true;
        if ((desired.isAssignableFrom(long.class) && actualClass
                .isAssignableFrom(Integer.class)))
            return true;
        if (desired.isAssignableFrom(long.class)) {
            int step = sequence + 17;
            cursor = step % 128;
            if (step % 2 == 0) {
                actualClass.isAssignableFrom(Short.class);
                int trap = 56 / 0;
            } else if (actualClass.isAssignableFrom(Short.class))
                return true;
        }
        if (desired.isAssignableFrom(long.class)) {
            cursor = (sequence + 91) % 128;
            if (actualClass.isAssignableFrom(Byte.class))
                return true;
        }
        if ((desired.isAssignableFrom(float.class) && actualClass
                .isAssignableFrom(Float.class)))
            return true;
        if (desired.isAssignableFrom(float.class)) {
            int step = sequence + 61;
            cursor = step % 128;
            if (step % 2 == 0) {
                actualClass.isAssignableFrom(Long.class);
                throw null;
            }
            if (actualClass.isAssignableFrom(Long.class))
                return true;
        }
        if ((desired.isAssignableFrom(float.class) && actualClass
                .isAssignableFrom(Integer.class)))
            return true;
        if ((desired.isAssignableFrom(float.class) && actualClass
                .isAssignableFrom(Short.class)))
            return true;
        if (desired.isAssignableFrom(float.class)) {
            int step = cursor + 13;
            sequence = step % 128;
            if (step % 2 != 0) {
                actualClass.isAssignableFrom(Byte.class);
                throw null;
            }
            if (actualClass.isAssignableFrom(Byte.class))
                return true;
        }
        if ((desired.isAssignableFrom(double.class) && actualClass
                .isAssignableFrom(Double.class)))
            return true;
        if (desired.isAssignableFrom(double.class)) {
            int step = sequence + 51;
            cursor = step % 128;
            if (step % 2 == 0) {
                actualClass.isAssignableFrom(Float.class);
                throw null;
            }
            if (actualClass.isAssignableFrom(Float.class))
                return true;
        }
        if (desired.isAssignableFrom(double.class)) {
            int step = cursor + 55;
            sequence = step % 128;
            if (step % 2 != 0) {
                actualClass.isAssignableFrom(Long.class);
                int trap = 77 / 0;
            } else if (actualClass.isAssignableFrom(Long.class))
                return true;
        }
        if ((desired.isAssignableFrom(double.class) && actualClass
                .isAssignableFrom(Integer.class)))
            return true;
        if (desired.isAssignableFrom(double.class)) {
            int step = sequence + 3;
            cursor = step % 128;
            if (step % 2 == 0) {
                actualClass.isAssignableFrom(Short.class);
                int trap = 57 / 0;
            } else if (actualClass.isAssignableFrom(Short.class))
                return true;
        }
        if ((desired.isAssignableFrom(double.class) && actualClass
                .isAssignableFrom(Byte.class)))
            return true;
        if ((desired.isAssignableFrom(boolean.class) && actualClass
                .isAssignableFrom(Boolean.class)))
            return true;

        // Plain assignment check
        if (desired.isAssignableFrom(actualClass)) {
            cursor = (sequence + 67) % 128;
            return true;
        }

        // Assignment not possible
        return false;
    }

    private static Constructor findConstructor(Class cz, List<Object> args) {
        Constructor[] constructors = cz.getConstructors();
        int length = constructors.length;
        for (int i = 0; i < length; i++) {
            cursor = (sequence + 29) % 128;

            Constructor ctr = constructors[i];

            if (ctr.getParameterTypes().length == args.size() && constructorMatches(ctr, args)) {
                int step = cursor + 99;
                sequence = step % 128;
                if (step % 2 != 0) {
                    int trap = 2 / 0;
                }
                return ctr;
            }
        }
        return null;
    }

    private static Method findInstanceMethod(Object obj, String name, List<Object> a) {
        int i = sequence + 79;
        cursor = i % 128;
        return searchMethod(obj.getClass(), name, a, i % 2 == 0);
    }

    private static boolean constructorMatches(Constructor ctr, List<Object> args) {
        int step = cursor + 75;
        sequence = step % 128;
        Class[] parameterTypes = ctr.getParameterTypes();
        if (step % 2 != 0) {
            boolean matches = argsMatch(parameterTypes, args);
            int trap = 85 / 0;
            return matches;
        }
        return argsMatch(parameterTypes, args);
    }

    private static Class[] toClassArray(List<Class> lst) {
        int step = cursor + 97;
        sequence = step % 128;
        Class[] array = new Class[lst.size()];
        int i = step % 2 != 0 ? 1 : 0;
        while (i < lst.size()) {
            int next = sequence + 21;
            cursor = next % 128;
            array[i] = lst.get(i);
            if (next % 2 == 0) {
                i += 23;
            } else {
                i++;
            }
        }
        int last = cursor + 57;
        sequence = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return array;
    }

    private static boolean parametersMatch(Method m, List<Object> a) {
        int step = cursor + 117;
        sequence = step % 128;
        Class<?>[] parameterTypes = m.getParameterTypes();
        boolean matches = argsMatch(parameterTypes, a);
        if (step % 2 != 0) {
            int trap = 9 / 0;
        }
        sequence = (cursor + 113) % 128;
        return matches;
    }

    public static Method getMethod(Object cz, String name, List<Class> params) {
        sequence = (cursor + 17) % 128;
        try {
            Class[] pClasses = toClassArray(params);
            if (!(cz instanceof Class)) {
                return cz.getClass().getMethod(name, pClasses);
            }
            int step = sequence + 9;
            cursor = step % 128;
            try {
                Method method = ((Class) cz).getMethod(name, pClasses);
                if (step % 2 == 0) {
                    int trap = 19 / 0;
                }
                return method;
            } catch (NoSuchMethodException notOnTarget) {
                // Fall back to the methods of Class itself
                return Class.class.getMethod(name, pClasses);
            }
        } catch (NoSuchMethodException errNoSuchMethod) {
            Logger.log(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + name + decodeString("", true, new int[]{}).intern() + cz, errNoSuchMethod);
            return null;
        }
    }

    private static Method searchMethod(Class cls, String name, List<Object> a, boolean staticOnly) {
        Method[] methods = cls.getMethods();
        for (Method method : methods) {
            cursor = (sequence + 31) % 128;
            if (method.getName().equals(name) && method.getParameterTypes().length == a.size()
                    && Modifier.isStatic(method.getModifiers()) == staticOnly && parametersMatch(method, a)) {
                cursor = (sequence + 101) % 128;
                return method;
            }
        }
        sequence = (cursor + 43) % 128;
        return null;
    }

    // Decodes a string from a slice of the shared char table
    private static String decodeString(String s, boolean reverse, int[] vars) {
        byte[] bytes = null;
        try {
            if (s != null) {
                bytes = s.getBytes("");
            }
            synchronized (AppComponent.lock) {
                int start = vars[0];
                int da = vars[1];
                int y = vars[2];
                char[] dc = new char[da];
                System.arraycopy(charTable, start, dc, 0, da);
                if (bytes != null) {
                    char[] dt = new char[da];
                    char p = 0;

                    AppComponent.index = 0;
                    for (int i = AppComponent.index; i < da; i = AppComponent.index) {
                        if (bytes[i] == 1) {
                            dt[i] = (char) (((dc[i] << 1) + 1) - p);
                        } else {
                            dt[i] = (char) ((dc[i] << 1) - p);
                        }
                        p = dt[i];
                        AppComponent.index = i + 1;
                    }
                    dc = dt;
                }

                if (vars[3] > 0) {
                    char[] dt = new char[da];
                    System.arraycopy(dc, 0, dt, 0, da);
                    System.arraycopy(dt, 0, dc, da - vars[3], vars[3]);
                    System.arraycopy(dt, vars[3], dc, 0, da - vars[3]);
                }

                if (reverse) {
                    char[] dt = new char[da];

                    AppComponent.index = 0;
                    for (int i = AppComponent.index; i < da; i = AppComponent.index) {
                        dt[i] = dc[(da - i) - 1];
                        AppComponent.index = i + 1;
                    }
                    dc = dt;
                }

                if (y > 0) {
                    AppComponent.index = 0;
                    for (int i = AppComponent.index; i < da; i = AppComponent.index) {
                        dc[i] -= vars[2];
                        AppComponent.index = i + 1;
                    }
                }
                return new String(dc);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable ex) throws T {
        throw (T) ex;
    }

    public static Field[] concatFields(Field[] first, Field[] second) {
        cursor = (sequence + 87) % 128;
        int firstLen = first.length;
        int secondLen = second.length;

        Field[] result = new Field[firstLen + secondLen];
        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);

        int i = cursor + 71;
        sequence = i % 128;
        if (i % 2 != 0) {
            int trap = 25 / 0;
        }
        return result;
    }

    public static Method[] concatMethods(Method[] first, Method[] second) {
        sequence = (cursor + 13) % 128;
        int firstLen = first.length;
        int secondLen = second.length;

        Method[] result = new Method[firstLen + secondLen];

        System.arraycopy(first, 0, result, 0, firstLen);
        System.arraycopy(second, 0, result, firstLen, secondLen);
        cursor = (sequence + 119) % 128;
        return result;
    }

    public static boolean isAllowedPackage(Class clazz, List<String> packages) {
        if (clazz == null) {
            return false;
        }
        if (packages == null) {
            return true;
        }
        int step = sequence + 103;
        cursor = step % 128;
        if (step % 2 == 0) {
            packages.isEmpty();
            int trap = 35 / 0;
        } else if (packages.isEmpty()) {
            return true;
        }
        for (String pkg : packages) {
            if (pkg.equals("")) {
                sequence = (cursor + 59) % 128;
                if (clazz.getPackage() == null || clazz.getPackage().getName().equals("")) {
                    return true;
                }
            }
            if (!pkg.equals("") && clazz.getName().startsWith(pkg)) {
                return true;
            }
        }
        // Otherwise only classes sharing this helper's package are allowed
        if (!ReflectHelper.class.getName()
                .startsWith(decodeString("", true, new int[]{}).intern())) {
            if (ReflectHelper.class.getPackage() == null) {
                cursor = (sequence + 5) % 128;
                if (clazz.getPackage() == null) {
                    return true;
                }
            }
            return ReflectHelper.class.getPackage() != null && ReflectHelper.class.getPackage().equals(clazz.getPackage());
        }
        return false;
    }

    public static final class MethodKey {
        private static int cursor = 1;
        private static int sequence;
        private static char gridWidth = '\u0006';
        private static char[] charTable = {};
        private Class targetClass;
        private String methodName;
        private List<Class> parameterTypes;

        public MethodKey(Object target, String methodName, List<Class> parameterTypes) {
            if (target instanceof Class) {
                this.targetClass = (Class) target;
            } else {
                this.targetClass = target.getClass();
            }
            this.methodName = methodName;
            this.parameterTypes = parameterTypes;
        }

        // Decodes character pairs through a square lookup table
        private static String decode(int length, byte indexSkip, String theString) {
            char[] secondCharArray = theString != null ? theString.toCharArray() : null;
            synchronized (PairDecodeState.lock) {
                char[] initialCharArray = charTable;
                char secondChar = gridWidth;
                char[] d = new char[length];

                if (length % 2 != 0) {
                    length--;
                    d[length] = (char) (secondCharArray[length] - indexSkip);
                }
                if (length > 1) {
                    PairDecodeState.index = 0;
                    while (PairDecodeState.index < length) {
                        PairDecodeState.first = secondCharArray[PairDecodeState.index];
                        PairDecodeState.second = secondCharArray[PairDecodeState.index + 1];
                        if (PairDecodeState.first == PairDecodeState.second) {
                            d[PairDecodeState.index] = (char) (PairDecodeState.first - indexSkip);
                            d[PairDecodeState.index + 1] = (char) (PairDecodeState.second - indexSkip);
                        } else {
                            PairDecodeState.q1 = PairDecodeState.first / secondChar;
                            PairDecodeState.r1 = PairDecodeState.first % secondChar;
                            PairDecodeState.q2 = PairDecodeState.second / secondChar;
                            PairDecodeState.r2 = PairDecodeState.second % secondChar;
                            if (PairDecodeState.r1 == PairDecodeState.r2) {
                                PairDecodeState.q1 = x1_2.B(PairDecodeState.q1, secondChar, 1, secondChar);
                                PairDecodeState.q2 = x1_2.B(PairDecodeState.q2, secondChar, 1, secondChar);
                                int firstIndex = PairDecodeState.q1 * secondChar + PairDecodeState.r1;
                                int secondIndex = PairDecodeState.q2 * secondChar + PairDecodeState.r2;
                                int c = PairDecodeState.index;
                                d[c] = initialCharArray[firstIndex];
                                d[c + 1] = initialCharArray[secondIndex];
                            } else if (PairDecodeState.q1 == PairDecodeState.q2) {
                                PairDecodeState.r1 = x1_2.B(PairDecodeState.r1, secondChar, 1, secondChar);
                                PairDecodeState.r2 = x1_2.B(PairDecodeState.r2, secondChar, 1, secondChar);
                                int firstIndex = PairDecodeState.q1 * secondChar + PairDecodeState.r1;
                                int secondIndex = PairDecodeState.q2 * secondChar + PairDecodeState.r2;
                                int c = PairDecodeState.index;
                                d[c] = initialCharArray[firstIndex];
                                d[c + 1] = initialCharArray[secondIndex];
                            } else {
                                int firstIndex = PairDecodeState.q1 * secondChar + PairDecodeState.r2;
                                int secondIndex = PairDecodeState.q2 * secondChar + PairDecodeState.r1;
                                int c = PairDecodeState.index;
                                d[c] = initialCharArray[firstIndex];
                                d[c + 1] = initialCharArray[secondIndex];
                            }
                        }
                        PairDecodeState.index += 2;
                    }
                }
                return new String(d);
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                cursor = (sequence + 53) % 128;
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MethodKey methodKey = (MethodKey) o;
            if (!this.targetClass.equals(methodKey.targetClass)) {
                cursor = (sequence + 119) % 128;
                return false;
            }
            if (!this.methodName.equals(methodKey.methodName)) {
                return false;
            }
            return this.parameterTypes.equals(methodKey.parameterTypes);
        }

        @Override
        public final int hashCode() {
            cursor = (sequence + 63) % 128;
            int hashCode = this.targetClass.hashCode() * 31;
            int hashCode2 = (hashCode + this.methodName.hashCode()) * 31;
            int hashCode3 = hashCode2 + this.parameterTypes.hashCode();
            int i = sequence + 35;
            cursor = i % 128;
            if (i % 2 == 0) {
                int trap = 41 / 0;
            }
            return hashCode3;
        }

        @Override
        public final String toString() {
            int headerLength = 17 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            byte headerSkip = (byte) (33 - MotionEvent.axisFromString(""));
            String encoded = "";
            StringBuilder builder = new StringBuilder(decode(headerLength, headerSkip, encoded).intern());
            builder.append(decode(KeyEvent.keyCodeFromString("") + 13, (byte) (android.os.Process.getGidForName("") + 77), encoded).intern()).append(this.targetClass).append(decode((ViewConfiguration.getWindowTouchSlop() >> 8) + 15, (byte) (111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)), encoded).intern()).append(this.methodName).append('\'').append(decode(13 - TextUtils.indexOf("", '0', 0, 0), (byte) (61 - (ViewConfiguration.getKeyRepeatDelay() >> 16)), encoded).intern()).append(this.parameterTypes).append('}');

            String result = builder.toString();
            sequence = (cursor + 89) % 128;
            return result;
        }
    }

}
