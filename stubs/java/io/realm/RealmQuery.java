package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Stand-in for Realm's in-memory use here: conditions read the objects' fields by name (a path
 * such as "channel.order" follows links), numbers compare by value whatever their type, and AND
 * binds tighter than or(), as in Realm.
 */
public class RealmQuery<E> {

    private static final Map<String, Field> FIELDS = new ConcurrentHashMap<>();

    private final Realm realm;

    private final Object lock;

    private final List<?> table;

    private final Deque<Group> groups = new ArrayDeque<>();

    private boolean negateNext;

    private String[] sortFields = {};

    private Sort[] sortOrders = {};

    RealmQuery(Realm realm, Object lock, List<?> table) {
        this.realm = realm;
        this.lock = lock;
        this.table = table;
        groups.push(new Group(false));
    }

    /**
     * Unlike Realm, which rejects an unknown field name or a value of the wrong type when the
     * condition is added, no condition here checks anything; an unknown name throws only when a
     * row is read, so never on an empty table, and a type mismatch simply fails to match.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> v == null ? value == null : v.equals(value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> v == null ? value == null : value != null && compare(v, value) == 0);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return add(fieldName, v -> v == null ? value == null : value != null && compare(v, value) == 0);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return add(fieldName, v -> v == null ? value != null : value == null || compare(v, value) != 0);
    }

    /**
     * An empty array matches no row here, where Realm throws IllegalArgumentException when the
     * condition is added.
     */
    public RealmQuery<E> in(String fieldName, Long[] values) {
        return add(fieldName, v -> {
            for (Long value : values) {
                if (v == null ? value == null : value != null && compare(v, value) == 0) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return add(fieldName, v -> v != null && compare(v, value) <= 0);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v != null && (casing == Case.SENSITIVE ?
                v.toString().contains(value) :
                v.toString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, v -> v != null);
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group(negateNext));
        negateNext = false;
        return this;
    }

    public RealmQuery<E> endGroup() {
        return add(groups.pop());
    }

    public RealmQuery<E> or() {
        groups.peek().alternatives.add(new ArrayList<>());
        return this;
    }

    /**
     * Negates the next condition or group.
     */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[] {fieldName}, new Sort[] {Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[] {fieldName1, fieldName2}, new Sort[] {sortOrder1, sortOrder2});
    }

    /**
     * Unlike Realm, which throws IllegalArgumentException when the two arrays differ in length,
     * the arrays are kept as given; a shorter sortOrders fails with ArrayIndexOutOfBoundsException
     * when the query runs, and extra orders are ignored.
     */
    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        sortFields = fieldNames;
        this.sortOrders = sortOrders;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * Loaded at once; the results are loaded again before each call of their change listeners.
     */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(realm, this);
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E row : evaluate()) {
            Object v = read(row, fieldName);
            if (v != null && (max == null || compare(v, max) > 0)) {
                max = (Number) v;
            }
        }
        return max == null ? null : integral(max) ? (Number) max.longValue() : (Number) max.doubleValue();
    }

    public Date maximumDate(String fieldName) {
        Date max = null;
        for (E row : evaluate()) {
            Date v = (Date) read(row, fieldName);
            if (v != null && (max == null || v.after(max))) {
                max = v;
            }
        }
        return max;
    }

    public Number sum(String fieldName) {
        long longSum = 0;
        double doubleSum = 0;
        boolean floating = false;
        for (E row : evaluate()) {
            Number v = (Number) read(row, fieldName);
            if (v != null) {
                floating |= !integral(v);
                longSum += v.longValue();
                doubleSum += v.doubleValue();
            }
        }
        // With no rows or only null values this gives a Long 0 whatever the field's type, where
        // Realm gives a Double for a float or double field.
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        synchronized (lock) {
            Group all = groups.getLast();
            for (Object row : table) {
                if (all.test(row)) {
                    rows.add((E) row);
                }
            }
        }
        if (sortFields.length > 0) {
            rows.sort(comparator());
        }
        return rows;
    }

    void delete(List<E> rows) {
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(rows);
        synchronized (lock) {
            table.removeIf(gone::contains);
        }
    }

    private Comparator<Object> comparator() {
        Comparator<Object> order = (a, b) -> 0;
        for (int i = 0; i < sortFields.length; i++) {
            String field = sortFields[i];
            Comparator<Object> byField = (a, b) -> compare(read(a, field), read(b, field));
            order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
        }
        return order;
    }

    private RealmQuery<E> add(String fieldName, Predicate<Object> valueTest) {
        return add(row -> valueTest.test(read(row, fieldName)));
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        if (negateNext) {
            condition = condition.negate();
            negateNext = false;
        }
        List<List<Predicate<Object>>> alternatives = groups.peek().alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    /**
     * Reads a field, or a path of fields across links; a null link reads as null.
     */
    static Object read(Object row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            if (value instanceof DynamicRealmObject) {
                value = ((DynamicRealmObject) value).get(name);
                continue;
            }
            value = read(value, field(value.getClass(), name));
        }
        return value;
    }

    static Object read(Object row, Field field) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> clazz, String name) {
        return FIELDS.computeIfAbsent(clazz.getName() + "." + name, key -> {
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field;
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
        });
    }

    private static boolean integral(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    /**
     * Numbers by value, dates by time, nulls first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            return integral(x) && integral(y) ?
                    Long.compare(x.longValue(), y.longValue()) :
                    Double.compare(x.doubleValue(), y.doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /**
     * Conditions in alternatives joined by or(); within one alternative all must hold.
     */
    private static final class Group implements Predicate<Object> {

        final boolean negated;

        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        @Override
        public boolean test(Object row) {
            for (List<Predicate<Object>> conditions : alternatives) {
                if (conditions.stream().allMatch(c -> c.test(row))) {
                    return !negated;
                }
            }
            return negated;
        }
    }
}
