/*
 * Serializable so one category can ride in an Intent extra.
 */
package module.been;

import java.io.Serializable;

public class CategoryBeen implements Serializable {
	public int id;
	public String catName;
}
