package afb.dao.exceptions;

/**
 * Unchecked failure of the data-access layer; the code tells which DAO method failed.
 */
public class DaoException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	private final int code;

	public DaoException(int code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
