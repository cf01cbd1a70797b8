package app.binding;

/** A view model that loads its list page by page: told the page and page size before each load. */
public interface Paginator {
    void a(int page, int pageSize);
}
