package app.binding;

/** A view model that loads its list page by page: told the page and page size before each load. */
public interface Paginator {
    void setPage(int page, int pageSize);
}
