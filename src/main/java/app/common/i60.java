package app.common;

/**
 * A query with its parameters bound by 1-based index. e acquires one for a SQL text and a
 * parameter count, m releases it.
 */
public final class i60 implements xa0 {
    public final String sql;
    public final String[] arguments;

    private i60(String sql, int argumentCount) {
        this.sql = sql;
        this.arguments = new String[argumentCount];
    }

    public static i60 e(String sql, int argumentCount) {
        return new i60(sql, argumentCount);
    }

    @Override
    public void S(int index) {
        arguments[index - 1] = null;
    }

    @Override
    public void w(int index, String value) {
        arguments[index - 1] = value;
    }

    public void m() {
        java.util.Arrays.fill(arguments, null);
    }
}
