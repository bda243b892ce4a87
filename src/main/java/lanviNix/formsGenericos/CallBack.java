package lanviNix.formsGenericos;

/** Called back with the handler (e.g. the list controller once a row was chosen). */
public interface CallBack<T> {
	public void callBack(T poHandler);
}
