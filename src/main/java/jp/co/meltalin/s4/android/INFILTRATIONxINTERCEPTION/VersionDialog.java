/*
 * Dialog that shows the app name followed by the installed version name, and closes when its OK
 * button is pressed. onCreate inflates the layout, wires the button and fills the text view from
 * buildVersionText. That method reads the app_name string and the package info for this app's own
 * package.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

/**
 * バージョンダイアログ
 */
public final class VersionDialog extends Dialog implements View.OnClickListener {

	/** OKボタン */
	private ImageButton okButton;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public VersionDialog(Context context) {
		super(context);
	}

	/**
	 * パッケージ情報からバージョンを取得する
	 * @param packageContext
	 * @return アプリ名、バージョン
	 */
	private static String buildVersionText(final Context packageContext) {
		StringBuilder sb = new StringBuilder();
		String name = packageContext.getString(R.string.app_name);
		sb.append(name);
		try {
			PackageManager pm = packageContext.getPackageManager();
			// Only versionName is read; if the lookup throws, the catch skips both appends, so the
			// text is the app name with no trailing space.
			PackageInfo pi = pm.getPackageInfo(
					packageContext.getPackageName(), PackageManager.GET_META_DATA);
			sb.append(' ');
			sb.append(pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return sb.toString();
	}

	@Override
	public void onClick(final View v) {
		// Only the OK button dismisses the dialog, and it is the only view registered with this
		// listener.
		if (okButton == v) {
			this.dismiss();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// レイアウト設定
		setContentView(R.layout.version);

		// ボタンを検索
		okButton = (ImageButton)this.findViewById(R.id.ButtonOK);
		okButton.setOnClickListener(this);

		// パッケージ情報からバージョンを取得
		TextView versionText = (TextView)findViewById(R.id.TextViewVersion);
		// getContext() provides both the app_name string and the package name used for the version
		// lookup.
		versionText.setText(buildVersionText(this.getContext()));
	}

}
