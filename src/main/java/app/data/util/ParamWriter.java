/*
 * A BeanTable condition that writes one clause: the column's name, then the stored name string,
 * then the value formatted by the column as a literal, separated by single spaces.
 */
package app.data.util;

final class ParamWriter implements BeanTable.Condition {

    final BeanTable owner;

    final Object value;
    final String name;

    ParamWriter(BeanTable owner, Object value, String name) {
        this.owner = owner;
        this.value = value;
        this.name = name;
    }

    @Override
    public final void appendCondition(StringBuilder sb, BeanTable.Column column) {
        column.appendName(sb);
        String text = column.formatLiteral(value);
        sb.append(' ');
        sb.append(name);
        sb.append(' ')
        .append(text);
    }
}
