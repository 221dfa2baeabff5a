// Stand-in for the Kalle HTTP client (not served): a small working replacement over OkHttp.
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Receives the result of a request on the main thread: onStart, then onResponse, onException or
 * onCancel, then onEnd. S and F are read from the subclass's declaration, e.g.
 * {@code new DialogCallback<List<UserDto>>(..) {}} gives S = List&lt;UserDto&gt;.
 */
public abstract class Callback<S, F> {

    private Type succeedType;
    private Type failedType;

    public Callback() {
    }

    public Type getSucceed() {
        if (succeedType == null) {
            resolveTypes();
        }
        return succeedType;
    }

    public Type getFailed() {
        if (failedType == null) {
            resolveTypes();
        }
        return failedType;
    }

    public void onStart() {
    }

    public abstract void onResponse(SimpleResponse<S, F> response);

    public void onException(Exception e) {
    }

    public void onCancel() {
    }

    public void onEnd() {
    }

    /**
     * Walks from the runtime class up to Callback, binding each class's type variables to the
     * arguments its subclass gave, and reads what S and F end up as.
     */
    private void resolveTypes() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> cls = getClass();
        while (cls != null && cls != Callback.class) {
            Type superType = cls.getGenericSuperclass();
            Class<?> superClass = cls.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    bound.put(vars[i], substitute(args[i], bound));
                }
            }
            cls = superClass;
        }
        TypeVariable<?>[] own = Callback.class.getTypeParameters();
        succeedType = orObject(bound.get(own[0]));
        failedType = orObject(bound.get(own[1]));
    }

    private static Type orObject(Type type) {
        return type == null || type instanceof TypeVariable ? Object.class : type;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bound) {
        if (type instanceof TypeVariable) {
            Type value = bound.get(type);
            return value != null ? value : type;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Type[] args = p.getActualTypeArguments().clone();
            boolean changed = false;
            for (int i = 0; i < args.length; i++) {
                Type next = substitute(args[i], bound);
                changed |= next != args[i];
                args[i] = next;
            }
            if (!changed) {
                return type;
            }
            return new ParameterizedType() {
                @Override
                public Type[] getActualTypeArguments() {
                    return args.clone();
                }

                @Override
                public Type getRawType() {
                    return p.getRawType();
                }

                @Override
                public Type getOwnerType() {
                    return p.getOwnerType();
                }
            };
        }
        if (type instanceof GenericArrayType) {
            Type component = substitute(((GenericArrayType) type).getGenericComponentType(), bound);
            return (GenericArrayType) () -> component;
        }
        return type;
    }
}
