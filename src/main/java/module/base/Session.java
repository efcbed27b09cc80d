package module.base;

/**
 * Holds what the user has chosen, for the services to read
 */
public class Session {
	private static Session instance;
	private int categoriesID;

	/**
	 * Created on first call; synchronized so concurrent first calls still share one instance.
	 */
	public static synchronized Session getInstance() {
		if (instance == null) {
			instance = new Session();
		}
		return instance;
	}

	public int getCategoriesID() {
		return categoriesID;
	}

	public void setCategoriesID(int categoriesID) {
		this.categoriesID = categoriesID;
	}
}
