package mappers;

import io.reactivex.rxjava3.functions.Function;

/** Hands the rows of a query on unchanged. */
public final class ResultMapper implements Function<Object, Object> {
    public final int id;

    public ResultMapper(int id) {
        this.id = id;
    }

    @Override
    public Object apply(Object rows) {
        return rows;
    }
}
