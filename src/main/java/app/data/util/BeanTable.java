/*
 * Maps a class's non-static int, long and String fields onto an SQLite table and builds SQL text
 * for create, insert, query, update and delete, inlining every value as a literal. Columns are
 * addressed by index: the primary key is 0, and the rest follow in the order getDeclaredFields
 * returns them. The constructor writes each index into the matching field of the template object
 * instance, so callers pass instance.someField as a column id. Filters and update values are flat
 * arrays of column id, value pairs; filter pairs are joined with AND.
 */
package app.data.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class BeanTable<T> {


    /**
     * Custom predicate hook used when a filter value is a Condition: given the resolved column, it
     * appends one complete boolean expression.
     */
    public interface Condition {
        void appendCondition(StringBuilder sb, Column column);
    }

    /**
     * ORDER BY over column ids, the same ids columnOf accepts. With no values nothing is appended;
     * without ascending() no direction keyword is written, which SQLite treats as ascending.
     */
    public static class OrderBy {

        private Object[] values;
        private String direction;

        public OrderBy ascending() {
            direction = "ASC";
            return this;
        }
        public OrderBy orderBy(Object...values) {
            this.values = values;
            return this;
        }
        final void appendOrderBy(BeanTable table, StringBuilder sb) {
            if (values == null || values.length == 0) {
                return;
            }
            sb.append(" ORDER BY ");
            table.columnOf(values[0]).appendName(sb);
            for(int i=1; i<values.length; i++) {
                sb.append(',');
                table.columnOf(values[i]).appendName(sb);
            }
            if (direction != null) {
                sb.append(' ').append(direction);
            }
        }
    }

    private Class<T> clazz;
    private Column[] columns;
    private String tableName;
    /**
     * Template bean whose fields hold column indexes instead of data. For a class declaring id
     * then userName, instance.id is 0 and instance.userName is "1"; pass these as column ids.
     */
    public T instance;

    private Logger logger;

    /**
     * Requires at least two declared fields (static ones count here) and a no-argument constructor
     * that newInstance can call. The primary key is the first non-static field named
     * primaryColumnName, or "id" when that is empty or null. A missing key throws, as does any
     * field type other than int, long or String.
     */
    public BeanTable(Class<T> clazz, String primaryColumnName) {
        this.clazz = clazz;
        if (TextUtils.isEmpty(primaryColumnName)) {
            primaryColumnName = "id";
        }
        Field[] fields = clazz.getDeclaredFields();
        if (fields.length < 2) {
            throw new IllegalArgumentException("No enough field:" + clazz);
        }
        try {
            this.instance = clazz.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        List<Column> list = new ArrayList<>(fields.length);
        Column primary = null;
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (primary == null && TextUtils.equals(primaryColumnName, field.getName())) {
                primary = createColumn(field, true);
            } else {
                list.add(createColumn(field, false));
            }
        }
        if (primary == null) {
            throw new IllegalArgumentException("Not primary field.");
        }
        this.columns = new Column[list.size() + 1];
        columns[0] = primary;
        // Index 0 is always the primary key, wherever it is declared; the other columns get 1, 2,
        // ... in field order.
        primary.writeId(this.instance, 0);
        for (int i=0; i<list.size(); i++) {
            Column column = list.get(i);
            columns[i + 1] = column;
            column.writeId(this.instance, i + 1);
        }
        // The table name comes from the simple class name, so UserRecord becomes USER_RECORD.
        this.tableName = toColumnName(clazz.getSimpleName());
        this.logger = new Logger("BeanTable|" + clazz.getSimpleName());
    }

    private static Column createColumn(Field field, boolean primary) {
        Class type = field.getType();
        if (type == int.class) {
            return new IntColumn(field, primary);
        } else if(type == long.class) {
            return new LongColumn(field, primary);
        } else if (type == String.class) {
            return new StringColumn(field, primary);
        }
        throw new IllegalArgumentException("Unsupported field type:" + type);
    }
    /**
     * Starts a new part at each uppercase letter that begins a run of capitals, then upper-cases
     * everything. userName marks index 4 and gives USER_NAME. userID marks only 4, since D follows
     * I, and gives USER_ID. A leading capital marks index 0, which adds no empty part, so
     * BeanTable gives BEAN_TABLE.
     */
    private static String toColumnName(String name) {
        List<Integer> camelPoints = new ArrayList<>(3);
        boolean lastCamel = false;
        for(int i=0; i<name.length(); i++) {
            char ch = name.charAt(i);
            if (lastCamel) {
                lastCamel = (Character.isUpperCase(ch));
            } else if (Character.isUpperCase(ch)) {
                lastCamel = true;
                camelPoints.add(i);
            }
        }
        int last = 0;
        StringBuilder sb = new StringBuilder();
        for(Integer head : camelPoints) {
            if (head - last > 0) {
                sb.append(name.substring(last, head).toUpperCase())
                        .append("_");
            }
            last = head;
        }
        sb.append(name.substring(last).toUpperCase());
        return sb.toString();
    }

    /**
     * Accepts Integer, Long (narrowed to int) or a numeric String, matching what writeId stores in
     * the template fields; anything else throws. An index outside 0..columns.length-1 throws
     * ArrayIndexOutOfBoundsException in columnOf.
     */
    private static int toColumnIndex(Object columnId) {
        final int ci;
        if (columnId instanceof Integer) {
            ci = (Integer)columnId;
        } else if (columnId instanceof Long) {
            ci = (int)((long)(Long)columnId);
        } else if(columnId instanceof String) {
            ci = Integer.parseInt((String)columnId);
        } else{
            throw new IllegalArgumentException("Unsupported columnId:" + columnId);
        }
        return ci;
    }

    private Column columnOf(Object columnId) {
        int ci = toColumnIndex(columnId);
        return columns[ci];
    }

    /**
     * 构建筛选条件
     * @param sb 语句创建器
     * @param filters 筛选参数，column1,value1,column2,value2...
     */
    private void appendCondition(StringBuilder sb, Object[] filters, int index) {
        // filters[index] is the column id and filters[index+1] its value, whose type picks the SQL
        // form. For example, (instance.age, new int[]{1,2}) gives `AGE` IN (1,2), and
        // (instance.name, null) gives `NAME` IS NULL.
        Column column = columnOf(filters[index++]);
        Object value = filters[index];
        if (value instanceof Condition) {
            // value ==> condition
            ((Condition)value).appendCondition(sb, column);
        } else if(value instanceof Object[]) {
            // value ==> in (valueList)
            column.appendInList(sb, (Object[]) value);
        } else if(value instanceof long[]) {
            column.appendInList(sb, (long[]) value);
        } else if(value instanceof int[]) {
            column.appendInList(sb, (int[]) value);
        } else {
            // value ==> = value
            column.appendEquals(sb, value);
        }
    }

    /**
     * Cursor positions are looked up by column name once per query, not per row; a column missing
     * from the result gets -1.
     */
    private static int[] columnIndexes(Cursor cursor, Column[] columns){
        int[] indexes = new int[columns.length];
        for (int i=0; i<columns.length; i++) {
            indexes[i] = cursor.getColumnIndex(columns[i].columnName);
        }
        return indexes;
    }

    /**
     * 拼写前部 UPDATE `表名` SET column=value
     * @param values column,value,column,value...
     */
    private StringBuilder buildUpdateStart(Object[] values) {
        // values needs an even length of at least 2; an odd length throws when the missing last
        // value is read.
        StringBuilder sb = new StringBuilder("UPDATE `")
                .append(tableName)
                .append("` SET ");
        columnOf(values[0])
                .appendEquals(sb, values[1]);
        for(int i=2; i<values.length; i+=2) {
            sb.append(',');
            columnOf(values[i])
                    .appendEquals(sb, values[i+1]);
        }
        return sb;
    }

    /**
     * 后缀 where 筛选条件
     */
    private void appendWhere(StringBuilder sb, Object[] filters) {
        // Null or empty filters add no WHERE clause, so the statement applies to every row.
        // Otherwise the length must be even, with pairs starting at 0, 2, 4 and so on.
        if (filters == null || filters.length <= 0) {
            return;
        }
        sb.append(" WHERE ");
        appendCondition(sb, filters, 0);
        for(int i=2; i<filters.length; i+=2) {
            sb.append(" AND ");
            appendCondition(sb, filters, i);
        }
    }

    /**
     * Wraps a column name and value with this table into a Condition, for use as a filter value.
     */
    public Condition where(String columnName, Object value) {
        return new ParamWriter(this, value, columnName);
    }

    public long insert(SQLiteDatabase db, T bean) {
        return insert(db, bean, false);
    }

    /**
     * With containsId false, the primary key column is left out so SQLite assigns it; with true,
     * the bean's own key value is written. Names and values are emitted in the same index order.
     */
    public long insert(SQLiteDatabase db, T bean, boolean containsId) {
        StringBuilder sb = new StringBuilder("INSERT INTO `").append(tableName).append("`(");
        (containsId ? columns[0] : columns[1]).appendName(sb);
        int insertStart = (containsId ? 1 : 2);
        for(int i=insertStart; i<columns.length; i++) {
            sb.append(',');
            this.columns[i].appendName(sb);
        }
        sb.append(") VALUES(");
        sb.append((containsId ? columns[0] : columns[1]).formatValue(bean));
        insertStart = (containsId ? 1 : 2);
        for(int i=insertStart; i<columns.length; i++) {
            sb.append(',');
            sb.append(this.columns[i].formatValue(bean));
        }
        sb.append(")");
        String sql = sb.toString();
        db.execSQL(sql);
        logger.info("execSql: " + sql);
        // last_insert_rowid() is per connection, so it reports the row just inserted through db.
        // The FROM clause repeats it once per table row, and only the first row is read.
        Cursor cursor = db.rawQuery(String.format("SELECT LAST_INSERT_ROWID() FROM `%s`", tableName), null);
        cursor.moveToFirst();
        long ret = cursor.getLong(0);
        cursor.close();
        return ret;
    }

    public List<T> query(SQLiteDatabase db, int limit, int offset, Object... filters) {
        return query(db, null, limit, offset, filters);
    }
    /**
     * Returns null, never an empty list, when there are no rows, when the cursor is null, or when
     * any exception occurs. A limit or offset of 0 or less is left out (an offset alone goes with
     * LIMIT -1, no limit).
     */
    public List<T> query(SQLiteDatabase db, OrderBy orderBy, int limit, int offset, Object... filters) {
        StringBuilder sb = new StringBuilder("SELECT * FROM `").append(tableName).append("` ");
        appendWhere(sb, filters);
        if(orderBy != null) {
            orderBy.appendOrderBy(this, sb);
        }
        if (limit > 0) {
            sb.append(" LIMIT ").append(limit);
        } else if (offset > 0) {
            sb.append(" LIMIT -1");
        }
        if (offset > 0) {
            sb.append(" OFFSET ").append(offset);
        }
        String sql = sb.toString();
        Cursor cursor = db.rawQuery(sql, null);
        logger.info("rawQuery: " + sql);
        if(cursor == null) {
            return null;
        }
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            cursor.moveToFirst();
            List<T> list = new ArrayList<>(cursor.getCount());
            // Each row gets a fresh bean from newInstance, and every column, the primary key
            // included, is filled from its precomputed cursor position.
            int[] indexes = columnIndexes(cursor, columns);
            do {
                T bean = clazz.newInstance();
                for (int i=0; i<columns.length; i++) {
                    columns[i].readInto(bean, indexes[i], cursor);
                }
                list.add(bean);
            } while(cursor.moveToNext());
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns one Object[] per row in the order of columnNames, holding Integer, Long or String by
     * column type, or null for no rows. columnNames holds column ids, and filter uses the pair
     * form. Unlike query, exceptions while reading propagate.
     */
    public List<Object[]> queryColumns(SQLiteDatabase db, Object[] columnNames, Object[] filter) {
        if (columnNames == null || columnNames.length == 0) {
            throw new IllegalArgumentException("Empty cols.");
        }
        StringBuilder sb = new StringBuilder("SELECT ");
        final Column[] cols = new Column[columnNames.length];
        for (int i=0; i<columnNames.length; i++) {
            cols[i] = columnOf(columnNames[i]);
        }
        cols[0].appendName(sb);
        for(int i=1; i<columnNames.length; i++) {
            sb.append(',');
            cols[i].appendName(sb);
        }
        sb.append(" FROM `").append(tableName).append("`");
        appendWhere(sb, filter);
        String sql = sb.toString();
        Cursor cursor = db.rawQuery(sql, null);
        logger.info("rawQuery: " + sql);
        if(cursor == null) {
            return null;
        }
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            List<Object[]> result = new ArrayList<>(cursor.getCount());
            cursor.moveToFirst();
            int[] indexes = columnIndexes(cursor, cols);
            do {
                Object[] row = new Object[cols.length];
                for (int i=0; i<cols.length; i++) {
                    row[i] = cols[i].readValue(indexes[i], cursor);
                }
                result.add(row);
            } while(cursor.moveToNext());
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * 根据ID更新
     * @param values column,value,column,value,...
     */
    public void updateById(SQLiteDatabase db, Object id, Object...values) {
        // The row is matched by equality of the primary key column with id, formatted by that
        // column's own type.
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Need values");
        }
        StringBuilder sb = buildUpdateStart(values);
        sb.append(" WHERE ");
        columns[0].appendEquals(sb, id);
        String sql = sb.toString();
        db.execSQL(sql);
        logger.info("execSql: " + sql);
    }

    /**
     * suffixPrimaryKey appends AUTOINCREMENT right after the primary key's definition. SQLite
     * allows that only on an INTEGER PRIMARY KEY, which both int and long keys produce here.
     */
    public void createTable(SQLiteDatabase db, boolean suffixPrimaryKey) {
        StringBuilder sb = new StringBuilder("CREATE TABLE '")
                .append(tableName).append("'(");
        columns[0].appendDefinition(sb);
        if(suffixPrimaryKey) {
            sb.append(" AUTOINCREMENT");
        }
        for(int i=1; i<columns.length; i++) {
            sb.append(',');
            columns[i].appendDefinition(sb);
        }
        sb.append(")");
        String sql = sb.toString();
        db.execSQL(sql);
        logger.info("execSql: " + sql);
    }

    /**
     * With no filters every row is removed.
     */
    public void delete(SQLiteDatabase db, Object...filters) {
        StringBuilder sb = new StringBuilder("DELETE FROM `").append(tableName).append("` ");
        appendWhere(sb, filters);
        String sql = sb.toString();
        db.execSQL(sql);
        logger.info("execSql: " + sql);
    }

    /**
     * A null or empty filter updates every row.
     */
    public void update(SQLiteDatabase db, Object[]values, Object[]filter) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Need values");
        }
        StringBuilder sb = buildUpdateStart(values);
        appendWhere(sb, filter);
        String sql = sb.toString();
        db.execSQL(sql);
        logger.info("execSql: " + sql);
    }

    /**
     * Reads only the primary key of each matching row as a long, returning null when no row
     * matches.
     */
    public long[] queryIds(SQLiteDatabase db, Object... bonds) {
        StringBuilder sb = new StringBuilder("SELECT ");
        columns[0].appendName(sb);
        sb.append(" FROM `").append(tableName).append("`");
        appendWhere(sb, bonds);
        String sql = sb.toString();
        Cursor cursor = db.rawQuery(sql, null);
        logger.info("rawQuery: " + sql);
        if(cursor == null) {
            return null;
        }
        try {
            if (cursor.getCount() <= 0) {
                return null;
            }
            long[] result = new long[cursor.getCount()];
            int columnIndex = cursor.getColumnIndex(columns[0].columnName);
            int index = 0;
            cursor.moveToFirst();
            do {
                long id = cursor.getLong(columnIndex);
                result[index++] = id;
            } while(cursor.moveToNext());
            return result;
        } finally {
            cursor.close();
        }
    }

    /**
     * Binds one field to one column. columnName is derived from the field name by toColumnName,
     * each subclass constructor sets sqlType, and primary adds PRIMARY KEY to the definition.
     * readInto and readValue go from the cursor to a bean or value; formatValue and formatLiteral
     * go from a bean or value to SQL text.
     */
    static abstract class Column {
        Field field;
        String columnName;
        String sqlType;
        boolean primary;
        Column(Field field, boolean isPrimary) {
            this.field = field;
            this.primary = isPrimary;
            // Lets reflection read and write private fields of the bean class.
            this.field.setAccessible(true);
            this.columnName = toColumnName(field.getName());
        }

        abstract void readInto(Object bean, int columnIndex, Cursor cursor);
        abstract Object readValue(int columnIndex, Cursor cursor);
        abstract String formatValue(Object bean);
        abstract String formatLiteral(Object value);
        abstract void writeId(Object bean, int id);
        /**
         * A null value becomes IS NULL, because = NULL never matches in SQL; other values go
         * through the subclass's formatLiteral.
         */
        final void appendEquals(StringBuilder sb, Object value) {
            appendName(sb);
            if (value == null) {
                sb.append(" IS NULL");
            }else{
                sb.append("=").append(formatLiteral(value));
            }
        }
        final void appendName(StringBuilder sb) {
            sb.append('`').append(columnName).append('`');
        }
        final void appendDefinition(StringBuilder sb) {
            sb.append('\'').append(columnName).append('\'').append(' ').append(sqlType);
            if(primary) {
                sb.append(" PRIMARY KEY");
            }
        }
        final void appendInList(StringBuilder sb, int[] values) {
            // An empty or null list matches no row.
            if (values == null || values.length <= 0) {
                sb.append("0");
                return;
            }
            appendName(sb);
            sb.append(" IN (");
            sb.append(String.valueOf(values[0]));
            for(int i=1; i<values.length; i++) {
                sb.append(',').append(String.valueOf(values[i]));
            }
            sb.append(")");
        }
        final void appendInList(StringBuilder sb, long[] values) {
            if (values == null || values.length <= 0) {
                sb.append("0");
                return;
            }
            appendName(sb);
            sb.append(" IN (");
            sb.append(String.valueOf(values[0]));
            for(int i=1; i<values.length; i++) {
                sb.append(',').append(String.valueOf(values[i]));
            }
            sb.append(")");
        }
        /**
         * Each entry goes through formatLiteral, so String entries are quoted and escaped.
         */
        final void appendInList(StringBuilder sb, Object[] values) {
            if (values == null || values.length <= 0) {
                sb.append("0");
                return;
            }
            appendName(sb);
            sb.append(" IN (");
            sb.append(formatLiteral(values[0]));
            for(int i=1; i<values.length; i++) {
                sb.append(',').append(formatLiteral(values[i]));
            }
            sb.append(")");
        }
    }

    static final class IntColumn extends Column {

        IntColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            this.sqlType = "INTEGER";
        }

        @Override
        final void readInto(Object bean, int columnIndex, Cursor cursor) {
            int value = cursor.getInt(columnIndex);
            try {
                field.setInt(bean, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        final Object readValue(int columnIndex, Cursor cursor) {
            return cursor.getInt(columnIndex);
        }

        @Override
        final String formatValue(Object bean) {
            try {
                return String.valueOf(field.getInt(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        final String formatLiteral(Object value) {
            // Any value is written unquoted as its String.valueOf text, so an Integer 5 becomes 5.
            return String.valueOf(value);
        }

        @Override
        final void writeId(Object bean, int id) {
            try {
                field.setInt(bean, id);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
    static final class LongColumn extends Column {

        LongColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            // A long primary key is declared INTEGER rather than BIGINT. In SQLite only a column
            // typed INTEGER PRIMARY KEY aliases the rowid, and both AUTOINCREMENT and
            // LAST_INSERT_ROWID depend on that.
            this.sqlType = (isPrimary ? "INTEGER" : "BIGINT");
        }

        @Override
        final void readInto(Object bean, int columnIndex, Cursor cursor) {
            long value = cursor.getLong(columnIndex);
            try {
                field.setLong(bean, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        final Object readValue(int columnIndex, Cursor cursor) {
            return cursor.getLong(columnIndex);
        }

        @Override
        final void writeId(Object bean, int id) {
            try {
                field.setLong(bean, id);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }


        @Override
        final String formatValue(Object bean) {
            try {
                return String.valueOf(field.getLong(bean));
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        final String formatLiteral(Object value) {
            return String.valueOf(value);
        }
    }
    /**
     * String field stored as TEXT; a SQL NULL reads back as a null field.
     */
    static final class StringColumn extends Column {

        StringColumn(Field field, boolean isPrimary) {
            super(field, isPrimary);
            this.sqlType = "TEXT";
        }

        @Override
        final void readInto(Object bean, int columnIndex, Cursor cursor) {
            String value = cursor.getString(columnIndex);
            try {
                field.set(bean, value);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }

        @Override
        final Object readValue(int columnIndex, Cursor cursor) {
            return cursor.getString(columnIndex);
        }

        @Override
        final void writeId(Object bean, int id) {
            try {
                field.set(bean, String.valueOf(id));
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        @Override
        final String formatValue(Object bean) {
            // Quotes the field value as a SQL string literal, doubling embedded single quotes, so
            // it's becomes 'it''s'. null becomes the keyword NULL, and an empty string becomes ''.
            String value;
            try {
                value = (String)field.get(bean);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (value == null) {
                return "NULL";
            } else if (value.length() == 0) {
                return "''";
            } else {
                StringBuilder sb = new StringBuilder(
                        value.replace("'", "''"));
                sb.insert(0, '\'');
                sb.append('\'');
                return sb.toString();
            }
        }

        @Override
        final String formatLiteral(Object value) {
            // Uses the same quoting as formatValue; the value must be a String or null, or the
            // cast throws ClassCastException.
            String s = (String)value;
            if (s == null) {
                return "NULL";
            } else if (s.length() == 0) {
                return "''";
            } else {
                StringBuilder sb = new StringBuilder(
                        s.replace("'", "''"));
                sb.insert(0, '\'');
                sb.append('\'');
                return sb.toString();
            }
        }
    }
}
