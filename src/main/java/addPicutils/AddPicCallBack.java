package addPicutils;

/**
 * Called by the picture grid adapters: the "+" cell and the delete icon of an image cell.
 */
public interface AddPicCallBack {

    void onAddClick();

    void onDeleteClick(int position);
}
