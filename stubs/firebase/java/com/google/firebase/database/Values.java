/*
 * Part of the Firebase Realtime Database stand-in (see FirebaseDatabase): turns the app's values into
 * tree nodes and back, naming bean properties from their getters and setters as the database does
 * (getTittle is "tittle", get_name is "_name").
 */
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.TreeMap;

/**
 * Converts app values into tree nodes and back. The nodes are String, Boolean, Long, Double or
 * maps sorted by key, with null children and empty maps dropped. On reading, beans are filled
 * through their setters.
 */
final class Values {

    private Values() {
    }

    static Object toTree(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && Math.abs(number) < Long.MAX_VALUE ? (Object) (long) number : (Object) number;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        TreeMap<String, Object> node = new TreeMap<>(FirebaseDatabase.KEY_ORDER);
        try {
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    putChild(node, String.valueOf(entry.getKey()), toTree(entry.getValue()));
                }
            } else {
                // Only public get methods are read here. Firebase also stores public fields and
                // boolean getters named with is, and honours its Exclude and PropertyName
                // annotations, all of which this stub ignores.
                for (Method getter : value.getClass().getMethods()) {
                    String name = getter.getName();
                    if (name.startsWith("get") && name.length() > 3 && !name.equals("getClass")
                            && getter.getParameterCount() == 0 && !Modifier.isStatic(getter.getModifiers())) {
                        putChild(node, property(name), toTree(getter.invoke(value)));
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to read " + value.getClass().getName() + ": " + e);
        }
        return node.isEmpty() ? null : node;
    }

    private static void putChild(TreeMap<String, Object> node, String key, Object child) {
        if (child != null) {
            node.put(key, child);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T fromTree(Object value, Class<T> type) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number && number((Number) value, type) != null) {
            return (T) number((Number) value, type);
        }
        if (type.isInstance(value)) {
            return type.cast(value);
        }
        if (!(value instanceof Map) || type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)) {
            throw new DatabaseException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
        }
        try {
            T bean = type.getConstructor().newInstance();
            for (Method setter : type.getMethods()) {
                String name = setter.getName();
                if (name.startsWith("set") && name.length() > 3 && setter.getParameterCount() == 1) {
                    Object child = ((Map<?, ?>) value).get(property(name));
                    if (child != null) {
                        setter.invoke(bean, fromTree(child, setter.getParameterTypes()[0]));
                    }
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to fill " + type.getName() + ": " + e);
        }
    }

    private static Object number(Number number, Class<?> type) {
        if (type == Long.class || type == long.class) {
            return number.longValue();
        }
        if (type == Integer.class || type == int.class) {
            return number.intValue();
        }
        if (type == Double.class || type == double.class) {
            return number.doubleValue();
        }
        if (type == Float.class || type == float.class) {
            return number.floatValue();
        }
        return null;
    }

    /** The property of a getter or setter: its name after get or set, with the first letter lower-cased. */
    private static String property(String accessor) {
        return Character.toLowerCase(accessor.charAt(3)) + accessor.substring(4);
    }
}
