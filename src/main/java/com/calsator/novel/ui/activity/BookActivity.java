/*
 * Shows the detail page for one book, identified by the "bookId" intent extra, and drives its
 * read, shelf and download actions. Each onResume fetches book info; the result, or a cached copy
 * from BookHomePageDao when offline or on error, goes through bindBookInfo, which then starts a
 * first-chapter preview either through K17ContentProvider (source "3" books) or through
 * BookController callbacks in onHttpSuccess. Download state comes from the bound DownloadService
 * at connect time and from RxBus DownloadMessage events afterwards, while new download tasks are
 * handed off by posting them on RxBus. The fields book, secondChapterId, isCollected and the
 * preview-expansion fields are shared across these asynchronous callbacks.
 */
package com.calsator.novel.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.burst.k17reader_sdk.K17ContentProvider;
import com.burst.k17reader_sdk.Model.BaseBean;
import com.burst.k17reader_sdk.Model.ChapterContentDTO;
import com.burst.k17reader_sdk.Model.ChapterDTO;
import com.burst.k17reader_sdk.Model.VolumeDTO;
import com.burst.k17reader_sdk.exception.ApiException;
import com.burst.k17reader_sdk.observer.onRequestFinishedListener;
import com.calsator.imgloaderlib.enumtype.DecodeFormatEnum;
import com.calsator.novel.GlobalApplication;
import com.calsator.novel.R;
import com.calsator.novel.base.BaseActivity;
import com.calsator.novel.dao.BookHomePageDao;
import com.calsator.novel.databinding.ActivityBookBinding;
import com.calsator.novel.db.BookChapterDb;
import com.calsator.novel.db.CollBookDb;
import com.calsator.novel.db.DownloadTaskDb;
import com.calsator.novel.enumtype.BookStatusEnum;
import com.calsator.novel.enumtype.CategoryNameEnum;
import com.calsator.novel.event.DownloadMessage;
import com.calsator.novel.model.bean.BookAdd2BookShellBean;
import com.calsator.novel.model.bean.BookAlikeBean;
import com.calsator.novel.model.bean.BookBean;
import com.calsator.novel.model.bean.BookChapterContentBean;
import com.calsator.novel.model.bean.BookDetailBean;
import com.calsator.novel.model.bean.BookListAllChaptersBean;
import com.calsator.novel.model.bean.BookRecommendBean;
import com.calsator.novel.model.bean.ChineseOnlineBookChapterListBean;
import com.calsator.novel.service.DownloadService;
import com.calsator.novel.ui.adapter.BookAlikeAdapter;
import com.calsator.novel.ui.adapter.BookRecommendAdapter;
import com.calsator.novel.ui.widget.LoadTipView;
import com.calsator.novel.ui.widget.recyclerview.RecycleViewGridDivider;
import com.calsator.novel.utils.ext.KtExtendUtilsKt;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import com.calsator.imgloaderlib.ImageLoaderFactory;
import com.calsator.imgloaderlib.ImageOptions;
import app.common.novel.RxBus;
import app.novel.api.BookController;
import app.novel.api.BookshelfController;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.StringResources;
import app.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 书籍详情
 */
public class BookActivity extends BaseActivity implements View.OnClickListener, LoadTipView.OnReloadListener, DownloadService.DownloadListener {

	public ActivityBookBinding binding;
	public BookController bookRequester;
	public BookshelfController shelfManager;
	public LayoutInflater inflater;
	/**
	 * Read from the intent in initServices; a missing extra leaves it 0, and it is the key for the
	 * cache, the download-task match and RxBus filtering.
	 */
	public long bookId;
	/**
	 * Stays null until a 20005 success or a cache hit assigns it; later successes replace it.
	 */
	public BookBean book;
	/**
	 * A single thread, so chapter-directory parsing jobs from downloadChapters run one at a time
	 * in submission order.
	 */
	public ExecutorService executor;
	/**
	 * Shelf state driving the backstage button: set from book.isShelf in bindBookInfo, to true on
	 * add-to-shelf success, and from the reader's result in onActivityResult.
	 */
	public boolean isCollected;
	public CompositeDisposable disposables;
	public ImageOptions imageOptions;
	/**
	 * Text of the previewed chapter, kept so expandIntroOrCollect can re-set it with a larger line
	 * limit.
	 */
	public String chapterContent;
	/**
	 * Multiplier for the 20-line preview limit; showChapterContent resets it to 1 for each new
	 * chapter.
	 */
	public int expandCount = 1;
	public ServiceConnection serviceConnection;
	public DownloadService.DownloadBinder downloadBinder;
	/**
	 * The service's task whose book id matches this book, or null when none was found at bind
	 * time.
	 */
	public DownloadTaskDb downloadTask;
	/**
	 * Becomes true once the preview's last line is no longer ellipsized; from then on the more
	 * button opens the reader instead of expanding.
	 */
	public boolean isIntroFullyShown;
	public BookAlikeAdapter similarAdapter;
	public BookRecommendAdapter recommendAdapter;
	/**
	 * -1 means unknown; it is set only when a chapter list holds at least two entries, and
	 * expandIntroOrCollect does nothing until then.
	 */
	public long secondChapterId = -1L;
	/**
	 * Original label of the more button, captured before anything changes it so showChapterContent
	 * can restore it after it was switched to "completed".
	 */
	private CharSequence moreLabelText;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding must exist before any init step below touches views; the book itself is not
		// loaded here but in onResume.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_book);
		inflater = LayoutInflater.from(this);
		// Captured before setTrailingIcon or any preview changes the button, so it holds the
		// layout's own label.
		moreLabelText = binding.bookIntroductionMore.getText();
		initRecyclerViews();
		initServices();
		initImageOptions();
		bindListeners();
		bindDownloadService();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the connection made in bindDownloadService during onCreate.
		unbindService(serviceConnection);
		// disposables is created lazily in addDisposable, so it may still be null here.
		if (disposables != null) {
			disposables.dispose();
		}
	}

	@Override
	public boolean onHttpException(final int requestCode, int errCode, String errMsg, final String message) {
		// The base class gets first chance; a true result means it handled the error and this
		// screen does nothing.
		if (super.onHttpException(requestCode, errCode, errMsg, message)) {
			return true;
		}
		// 20005 is the book-info result code used in onHttpSuccess; when it fails and nothing is
		// shown yet, the cached bean is bound, otherwise the error state is shown.
		if (requestCode == 20005) {
			if (book == null) {
				List<BookBean> list = BookHomePageDao.instance.getBeans(bookId);
				if (list != null && !list.isEmpty()) {
					book = list.get(0);
					bindBookInfo();
				} else {
					binding.loadTipView.showError();
					binding.contentLayout.setVisibility(View.GONE);
				}
			}
		}
		return false;
	}

	@Override
	public void onHttpSuccess(int requestCode, Object result) {
		super.onHttpSuccess(requestCode, result);
		// Each case checks the result type before casting; a mismatched type returns without
		// touching the screen, except the first-load empty state for 20005.
		switch (requestCode) {
			case 20005:
				if (!(result instanceof BookBean)) {
					// A bad result only shows the empty state when no book is displayed yet, so a
					// refresh never blanks a page already shown.
					if (book == null) {
						binding.loadTipView.showEmpty();
						binding.contentLayout.setVisibility(View.GONE);
					}
					return;
				}
				book = (BookBean) result;
				// Cached under bookId so loadBookData and onHttpException can show the page
				// offline or after a failed request.
				BookHomePageDao.instance.saveBean(bookId, book);
				bindBookInfo();
				break;
			case 20006:
				if (!(result instanceof BookDetailBean)) {
					return;
				}
				BookDetailBean bookDetailBean = (BookDetailBean) result;
				// The first chapter's content is requested for the preview and the second
				// chapter's id is kept for continuing, e.g. a list [A, B, C] requests A's content
				// and stores B's id.
				if (bookDetailBean.list != null && bookDetailBean.list.size() > 0) {
					if (bookDetailBean.list.size()>1){
						this.secondChapterId = bookDetailBean.list.get(1).chapterId;
					}
					bookRequester.getBookChapterContent(bookDetailBean.list.get(0).bookId, bookDetailBean.list.get(0).chapterId);
				}
				break;
			case 6666:
				if (!(result instanceof BookChapterContentBean)) {
					return;
				}
				BookChapterContentBean chapterContentBean1 = (BookChapterContentBean) result;
				showChapterContent(chapterContentBean1.chapterContent, chapterContentBean1.chapterName);
				break;
			case 8888:
				if (!(result instanceof BookListAllChaptersBean)) {
					return;
				}
				BookListAllChaptersBean bookListAllChaptersBean = (BookListAllChaptersBean) result;
				List<BookChapterDb> bookChapters = bookListAllChaptersBean.list;
				// An empty or null list creates no download task.
				if (bookChapters != null && bookChapters.size() > 0) {
					saveDownloadTask(bookChapters);
				}
				break;
			case 10005:
				showToast(getResources().getString(R.string.collect_book_success));
				isCollected = true;
				binding.bookDetailsBackstage.setText(getResources().getString(R.string.shelf_shelved));
				break;
			default:
				break;
		}
	}

	public final void initServices() {
		// Both controllers report results through this activity's onHttpSuccess and
		// onHttpException, matched by observerId.
		bookRequester = new BookController(observerId);
		shelfManager = new BookshelfController(observerId);
		bookId = getIntent().getLongExtra("bookId", 0L);
		executor = Executors.newSingleThreadExecutor();
	}

	public final void initImageOptions() {
		ImageOptions.Builder builder = new ImageOptions.Builder();
		builder.cacheInMemory(true);
		// Covers are cached in memory and on disk and decoded as ARGB_8888.
		builder.setDecodeFormat(DecodeFormatEnum.PREFER_ARGB_8888);
		builder.cacheOnDisk(true);
		imageOptions = builder.build();
	}

	public final void bindListeners() {
		binding.loadTipView.setOnReloadListener(this);
		binding.back.setOnClickListener(this);
		binding.bookDetailsReadStart.setOnClickListener(this);
		binding.bookDetailsBackstage.setOnClickListener(this);
		binding.bookDownloadBtn.setOnClickListener(this);
		binding.bookDetailsRead.setOnClickListener(this);
		binding.bookIntroductionMore.setOnClickListener(this);
		// Subscribes to download messages on the main thread; only messages whose msgId equals
		// this book's id as a string update the toast and button, and none do once the activity is
		// finishing.
		Disposable disposable = RxBus.getDefault().toObservable(DownloadMessage.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(downloadMessage -> {
					if (!isFinishing()) {
						if (TextUtils.equals(downloadMessage.msgId, String.valueOf(bookId))) {
							showToast(downloadMessage.message);
							updateDownloadButton(downloadMessage.status);
						}
					}
				});
		// Registered in disposables so onDestroy ends the subscription.
		addDisposable(disposable);
	}

	public final void refreshDownloadButton() {
		// Posted to the view's message queue, so the button update runs on the UI thread after
		// pending view work.
		binding.contentLayout.post(() -> {
			if (downloadTask == null) {
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download));
				binding.bookDownloadBtn.setEnabled(true);
			} else {
				updateDownloadButton(downloadTask.getStatus());
			}
		});
	}

	public final void loadChapterList() {
		if (book.book == null) {
			return;
		}
		// Books of source "3" with an SC id load their directory through K17ContentProvider;
		// others request the chapter list in ascending order, whose handler uses at most the first
		// two entries.
		if (isScBook()) {
			loadVolumesForSc(book.book.bookScId);
		} else {
			bookRequester.getBookChapters(String.valueOf(book.book.bookId), 1, 2, "asc");
		}
	}

	public final void bindDownloadService() {
		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The service's binder exposes its task list; the first task whose book id string
				// equals this bookId is kept.
				downloadBinder = (DownloadService.DownloadBinder) service;
				List<DownloadTaskDb> downloadTasks = downloadBinder.getDownloadTaskList();
				if (!downloadTasks.isEmpty()) {
					String bookIdString = String.valueOf(bookId);
					// In a non-empty list with no match, downloadTask keeps its previous value,
					// which is null unless a match was found earlier.
					for (DownloadTaskDb downloadTask : downloadTasks) {
						if (TextUtils.equals(downloadTask.getBookId(), bookIdString)) {
							BookActivity.this.downloadTask = downloadTask;
							break;
						}
					}
				} else {
					BookActivity.this.downloadTask = null;
				}
				// Runs after the task lookup so the button reflects the found task or the default
				// download label.
				refreshDownloadButton();
				downloadBinder.setDownloadListener(BookActivity.this);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		// BIND_AUTO_CREATE starts the service if it is not already running.
		bindService(new Intent(this, DownloadService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	/**
	 * Left empty; this screen follows download progress through the RxBus DownloadMessage
	 * subscription set up in bindListeners.
	 */
	@Override
	public void onDownloadStatusChanged(String bookId, int status) {
	}

	@Override
	public void onDownloadProgress(String bookId, int status, String message) {
	}

	public final void initRecyclerViews() {
		similarAdapter = new BookAlikeAdapter();
		recommendAdapter = new BookRecommendAdapter();

		RecycleViewGridDivider.Builder builder1 = new RecycleViewGridDivider.Builder(activity);
		builder1.setColorRes(R.color.colorDivider);
		builder1.setDividerHeight(4);
		builder1.setDividerWidth(4);
		builder1.setIncludeEdge(false);
		builder1.build();

		RecycleViewGridDivider.Builder builder2 = new RecycleViewGridDivider.Builder(activity);
		builder2.setColorRes(R.color.colorDivider);
		builder2.setDividerHeight(8);
		builder2.setDividerWidth(8);
		builder2.setIncludeEdge(false);
		RecycleViewGridDivider clsDivider = builder2.build();
		// Similar books use a two-column grid with 8-pixel gaps and recommendations a three-column
		// grid with 10-by-8 gaps; nested scrolling is disabled so each grid does not consume
		// scroll gestures itself.
		binding.similarList.setLayoutManager(new GridLayoutManager(activity, 2));
		binding.similarList.addItemDecoration(clsDivider);
		binding.similarList.setAdapter(similarAdapter);
		binding.similarList.setNestedScrollingEnabled(false);

		RecycleViewGridDivider.Builder builder3 = new RecycleViewGridDivider.Builder(activity);
		builder3.setColorRes(R.color.colorDivider);
		builder3.setDividerHeight(10);
		builder3.setDividerWidth(8);
		builder3.setIncludeEdge(false);
		RecycleViewGridDivider comDivider = builder3.build();
		binding.recommendList.setLayoutManager(new GridLayoutManager(activity, 3));
		binding.recommendList.addItemDecoration(comDivider);
		binding.recommendList.setAdapter(recommendAdapter);
		binding.recommendList.setNestedScrollingEnabled(false);

		// The more button's trailing icon is set here, after moreLabelText was already captured.
		setTrailingIcon();
	}

	public final void bindBookInfo() {
		if (book == null) {
			return;
		}
		// Starts the chapter preview before filling the rest of the page, so it loads in parallel.
		loadChapterList();
		// Only an isShelf of exactly "Y" counts as shelved; null, empty or any other value shows
		// the add-to-shelf label.
		if (TextUtils.isEmpty(book.isShelf)) {
			isCollected = false;
			binding.bookDetailsBackstage.setText(getResources().getString(R.string.book_add_shelf));
		} else {
			if (TextUtils.equals(book.isShelf, "Y")) {
				isCollected = true;
				binding.bookDetailsBackstage.setText(getResources().getString(R.string.shelf_shelved));
			} else {
				isCollected = false;
				binding.bookDetailsBackstage.setText(getResources().getString(R.string.book_add_shelf));
			}
		}
		if (book.book != null) {
			BookBean.BookInfo bookInfo = book.book;
			ImageLoaderFactory.getInstance().loadImage(book.book.coverImageUrl, binding.bookCover, imageOptions);
			ImageLoaderFactory.getInstance().loadImage(book.book.coverImageUrl, binding.bookCoverBackground, imageOptions);
			binding.bookName.setText(book.book.bookName);
			binding.bookAuthor.setText(book.book.authorPenname);
			// Applied after a 200 ms delay through a captured local, so the lambda uses the info
			// present at bind time even if book is replaced meanwhile.
			binding.bookIntroduction.postDelayed(() -> binding.bookIntroduction.setText(bookInfo.introduction), 200);
			binding.bookStatus.setText(BookStatusEnum.Companion.getLabelByCode(book.book.bookStatus));
			binding.bookCategory.setText(CategoryNameEnum.Companion.getLabelByCode(book.book.categoryName));
			// Counts above 10000 are shown in units of 10000 with two decimals, e.g. "123456"
			// becomes "12.35万"; exactly "10000" or less is shown as given, non-numeric text is
			// shown raw, and empty shows "0". The format uses the default locale.
			if (!TextUtils.isEmpty(book.book.wordCount)) {
				try {
					float bookChapterAmount = Float.parseFloat(book.book.wordCount);
					String chapterString;
					if (bookChapterAmount > 10000) {
						chapterString = String.format("%.2f", bookChapterAmount / 10000) + "万";
					} else {
						chapterString = book.book.wordCount;
					}
					binding.bookWordCount.setText(String.format(getResources().getString(R.string.book_word_num), chapterString));
				} catch (NumberFormatException e) {
					e.printStackTrace();
					String wordCount = book.book.wordCount;
					binding.bookWordCount.setText(String.format(getResources().getString(R.string.book_word_num), wordCount));
				}
			} else {
				binding.bookWordCount.setText(String.format(getResources().getString(R.string.book_word_num), "0"));
			}
			// Old tags are only cleared when the new keyword list is non-empty, so a book without
			// keywords leaves the layout as it was.
			List<String> keyWords = StringUtils.split(book.book.keyWord, ",");
			if (keyWords != null && !keyWords.isEmpty()) {
				binding.keywordLayout.removeAllViews();
				binding.keywordLayout.setAdapter(new TagAdapter<String>(keyWords) {
					@Override
					public View getView(FlowLayout parent, int position, String text) {
						TextView textView = (TextView) inflater.inflate(R.layout.tv_label, binding.keywordLayout, false);
						textView.setText(text);
						return textView;
					}
				});
			}
			binding.scoreView.setSimple1Text(book.book.score);
			binding.bookPopularity.setText(book.book.popularity);
		}
		// Popularity of 10000 or more is shown divided by 10000, e.g. 25000 shows "2.50" with the
		// second text left unchanged; smaller, unparsable or empty values clear the second text.
		if (!TextUtils.isEmpty(book.pop)) {
			try {
				float pop = Float.parseFloat(book.pop);
				if (pop >= 10000) {
					String popStrW = String.format("%.2f", pop / 10000);
					binding.popView.setSimple1Text(popStrW);
				} else {
					String popStr = book.pop;
					binding.popView.setSimple1Text(popStr);
					binding.popView.setSimple2Text("");
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
				String popStr = book.pop;
				binding.popView.setSimple1Text(popStr);
				binding.popView.setSimple2Text("");
			}
		} else {
			binding.popView.setSimple1Text("0");
			binding.popView.setSimple2Text("");
		}
		// Each related-books section is hidden when its list is null or empty.
		List<BookAlikeBean> similarBooks = book.similar;
		if (similarBooks != null && !similarBooks.isEmpty()) {
			binding.similarLayout.setVisibility(View.VISIBLE);
			similarAdapter.replaceData(book.similar);
		} else {
			binding.similarLayout.setVisibility(View.GONE);
		}
		List<BookRecommendBean> recommendBooks = book.common;
		if (recommendBooks != null && !recommendBooks.isEmpty()) {
			binding.recommendLayout.setVisibility(View.VISIBLE);
			recommendAdapter.replaceData(book.common);
		} else {
			binding.recommendLayout.setVisibility(View.GONE);
		}
		// Reaching this point always ends the loading state and reveals the content.
		binding.loadTipView.hide();
		binding.contentLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the reader or shelf refreshes shelf state and
		// the preview.
		loadBookData();
	}

	public final void loadBookData() {
		// Offline, the cached bean is used; a cache miss shows the empty state rather than the
		// error state used by onHttpException.
		if (!NetworkUtils.isNetworkAvailable()) {
			showToast(getResources().getString(R.string.no_net_hint));
			List<BookBean> list = BookHomePageDao.instance.getBeans(bookId);
			if (list != null && !list.isEmpty()) {
				book = list.get(0);
				bindBookInfo();
			} else {
				binding.loadTipView.showEmpty();
				binding.contentLayout.setVisibility(View.GONE);
			}
			return;
		}
		binding.loadTipView.showLoading();
		// Book info returns through onHttpSuccess with code 20005; addBookPopInfo is sent
		// alongside it.
		bookRequester.getBookInfo(bookId);
		bookRequester.addBookPopInfo(bookId);
	}

	@Override
	public void onReload() {
		// Retry hook for LoadTipView, following the same path as onResume.
		loadBookData();
	}

	public final void downloadChapters() {
		if (book.book == null) {
			return;
		}
		// SC books fetch their directory from K17ContentProvider and parse it off the callback on
		// the executor; other books request the full chapter list, which arrives at onHttpSuccess
		// as code 8888.
		if (isScBook()) {
			K17ContentProvider.getInstance().getDirectory(book.book.bookScId, new onRequestFinishedListener<BaseBean<List<VolumeDTO>>>() {
				@Override
				public void onNext(BaseBean<List<VolumeDTO>> baseBean) {
					List<VolumeDTO> volumeDTO = baseBean.content;
					// A null or empty directory is only logged; no task is created and the button
					// keeps its text.
					if (volumeDTO == null) {
						LogUtils.error(className, "getDirectory, 章节目录加载失败!");
						return;
					}
					if (volumeDTO.isEmpty()) {
						LogUtils.error(className, "getDirectory, volumeDTO.isEmpty() 章节目录加载失败!");
						return;
					}
					executor.execute(() -> {
						// Chapters are keyed by this book's id as a string so the resulting task
						// matches the RxBus and service filters.
						List<BookChapterDb> bookChapters = new ChineseOnlineBookChapterListBean().parseChapters(String.valueOf(bookId), volumeDTO);
						if (bookChapters.size() > 0) {
							saveDownloadTask(bookChapters);
						}
					});
				}

				@Override
				public void onError(ApiException e) {
					super.onError(e);
					showToast(e.getCode() + ":" + e.getDisplayMessage());
				}
			});
		} else {
			bookRequester.getBookChapterList(bookId, "asc");
		}
	}

	public final void saveDownloadTask(List<BookChapterDb> bookChapters) {
		// A task needs the book info for its name and id, so nothing is posted before the book has
		// loaded.
		if (book == null || book.book == null) {
			return;
		}
		DownloadTaskDb downloadTaskDb = new DownloadTaskDb();
		downloadTaskDb.setTaskName(StringResources.convert(book.book.bookName, GlobalApplication.appContext));
		downloadTaskDb.setBookId(String.valueOf(book.book.bookId));
		downloadTaskDb.setBookChapters(bookChapters);
		// The last-chapter value is the chapter count, e.g. 120 chapters give 120.
		downloadTaskDb.setLastChapter(bookChapters.size());
		// The task is handed off on RxBus; this class does not start downloading itself, and
		// progress returns as DownloadMessage events.
		RxBus.getDefault().post(downloadTaskDb);
		if (!isFinishing()) {
			// Wrapped in runOnUiThread because this method can run on the executor thread from
			// downloadChapters.
			runOnUiThread(() -> binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download_starting)));
		}
	}

	public final void updateDownloadButton(int status) {
		// Only a finished download disables the button; a failure returns to the initial download
		// label, and unknown status codes leave the button untouched.
		switch (status) {
			case DownloadService.STATUS_WAITING:
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download_starting));
				binding.bookDownloadBtn.setEnabled(true);
				break;
			case DownloadService.STATUS_DOWNLOADING:
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download_downloading));
				binding.bookDownloadBtn.setEnabled(true);
				break;
			case DownloadService.STATUS_PAUSED:
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download_continue));
				binding.bookDownloadBtn.setEnabled(true);
				break;
			case DownloadService.STATUS_FAILED:
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download));
				binding.bookDownloadBtn.setEnabled(true);
				break;
			case DownloadService.STATUS_FINISHED:
				binding.bookDownloadBtn.setText(getResources().getString(R.string.book_download_already_finish));
				binding.bookDownloadBtn.setEnabled(false);
				break;
			default:
				break;
		}
	}

	public final void openReader() {
		BookBean bookBean = book;
		if (bookBean != null) {
			BookBean.BookInfo info = bookBean.book;
			if (info != null) {
				// Snapshot of the book passed to the reader; 4097 is the request code
				// onActivityResult checks to pick up the reader's shelf result.
				CollBookDb collBookDb = new CollBookDb();
				collBookDb.set_id(String.valueOf(info.bookId));
				collBookDb.setAuthor(info.authorPenname);
				collBookDb.setTitle(info.bookName);
				collBookDb.setShortIntro(info.introduction);
				collBookDb.setCover(info.coverImageUrl);
				collBookDb.setUpdateDate(info.lastUpdateChapterdate);
				collBookDb.setIsShelf(book.isShelf);
				collBookDb.setBookSource(book.book.bookSource);
				collBookDb.setBookScId(book.book.bookScId);
				if (isScBook()) {
					ActivityNavigator.openOnlineReaderAtChapter(activity, collBookDb, isCollected, 4097);
				} else {
					ActivityNavigator.openReaderAtChapter(activity, collBookDb, isCollected, 4097);
				}
			}
		}
	}

	public final void addToShelf() {
		if (book != null && book.book != null) {
			// Adding requires a logged-in user; otherwise only a toast is shown.
			if (!GlobalApplication.getInstance().isLoggedIn()) {
				showToast(getResources().getString(R.string.no_login));
				return;
			}
			// An already shelved book opens main tab 0 and closes this page instead of adding
			// again.
			if (isCollected) {
				ActivityNavigator.openMainTab(this, 0);
				finish();
			} else {
				BookBean.BookInfo bookInfo = book.book;
				if (bookInfo == null) {
					return;
				}
				BookAdd2BookShellBean add2BookShellBean = new BookAdd2BookShellBean();
				add2BookShellBean.setBid(bookInfo.bookId);
				add2BookShellBean.setBname(bookInfo.bookName);
				add2BookShellBean.setBimageurl(bookInfo.coverImageUrl);
				add2BookShellBean.setBauthor(bookInfo.authorPenname);
				add2BookShellBean.setBookSource(bookInfo.bookSource);
				add2BookShellBean.setBookScId(bookInfo.bookScId);
				// Success arrives in onHttpSuccess as code 10005, which sets isCollected and the
				// shelved label.
				shelfManager.addToBookshelf(add2BookShellBean);
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the reader's result is handled; a missing intent leaves isCollected unchanged.
		if (requestCode == 4097) {
			if (data == null) {
				return;
			}
			// When the reader reports the book as collected, the label is updated and the cached
			// bean is marked "Y" so an offline reload also shows it shelved.
			isCollected = data.getBooleanExtra("result_is_collected", false);
			if (isCollected) {
				binding.bookDetailsBackstage.setText(getResources().getString(R.string.shelf_shelved));
				String bookIdString = data.getStringExtra("result_is_bookId");
				if (!TextUtils.isEmpty(bookIdString)) {
					BookHomePageDao.instance.markShelf(Long.parseLong(bookIdString), "Y");
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped whenever KtExtendUtilsKt.getClickEnable returns false for the view.
		if (!KtExtendUtilsKt.getClickEnable(v)) {
			return;
		}
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.book_details_backstage:
				if (isCollected) {
					ActivityNavigator.openMainTab(this, 0);
					finish();
				} else {
					addToShelf();
				}
				break;
			case R.id.book_details_read:
				openReader();
				break;
			case R.id.book_details_read_start:
				launchReader();
				break;
			case R.id.book_download_btn:
				// Downloading needs network for the chapter list, so the request is not attempted
				// offline.
				if (!NetworkUtils.isNetworkAvailable()) {
					showToast(getResources().getString(R.string.no_net_hint));
					return;
				}
				downloadChapters();
				break;
			case R.id.book_introduction_more:
				expandIntroOrCollect();
				break;
			default:
				break;
		}
	}

	public final void expandIntroOrCollect() {
		// Once the whole preview is visible, the button opens the reader at the second chapter;
		// this needs secondChapterId from a chapter list with two or more entries, otherwise the
		// tap does nothing.
		if (isIntroFullyShown) {
			//跳转阅读器
			if (book.book != null) {
				if (secondChapterId != -1) {
					CollBookDb collBookDb = new CollBookDb();
					collBookDb.set_id(String.valueOf(book.book.bookId));
					collBookDb.setAuthor(book.book.authorPenname);
					collBookDb.setTitle(book.book.bookName);
					collBookDb.setShortIntro(book.book.introduction);
					collBookDb.setCover(book.book.coverImageUrl);
					collBookDb.setUpdateDate(book.book.lastUpdateChapterdate);
					collBookDb.setIsShelf(book.isShelf);
					collBookDb.setBookSource(book.book.bookSource);
					collBookDb.setBookScId(book.book.bookScId);
					if (book.book == null) {
						return;
					}
					// Shelf status here comes from book.isShelf, not from isCollected.
					boolean isCollBook = TextUtils.equals(book.isShelf, "Y");
					if (isScBook()) {
						ActivityNavigator.openOnlineReader(activity, collBookDb, isCollBook, secondChapterId, "asc");
					} else {
						ActivityNavigator.openReader(activity, collBookDb, isCollBook, secondChapterId, "asc");
					}
				}
			}
			return;
		}
		// Each tap raises the limit by 20 lines, e.g. the first tap allows 40 and the second 60.
		expandCount++;
		binding.chapterContentText.setMaxLines(20 * expandCount);
		// The text is re-set with a four-tab indent, matching showChapterContent.
		String content = String.format("%s%s", "\t\t\t\t", chapterContent);
		binding.chapterContentText.setText(content);
		// No ellipsis on the last line means the full chapter fits, so the label becomes
		// "completed" and the next tap switches to opening the reader.
		if (binding.chapterContentText.getLayout().getEllipsisCount(binding.chapterContentText.getLineCount() - 1) <= 0) {
			binding.bookIntroductionMore.setText(getResources().getString(R.string.completed));
			isIntroFullyShown = true;
		}
	}

	public final void launchReader() {
		if (book.book == null) {
			return;
		}
		// SC books pass both the book id and the SC id; others pass only the book id, and both
		// pass the raw isShelf value.
		if (isScBook()) {
			ActivityNavigator.openOnlineBookDetail(this, book.isShelf, String.valueOf(book.book.bookId), book.book.bookScId);
		} else {
			ActivityNavigator.openBookDetail(this, book.isShelf, String.valueOf(book.book.bookId));
		}
	}

	public final void addDisposable(Disposable disposable) {
		// Created on first use; onDestroy disposes it.
		if (disposables == null) {
			disposables = new CompositeDisposable();
		}
		disposables.add(disposable);
	}

	public final boolean isScBook() {
		BookBean.BookInfo bookInfo = book.book;
		if (bookInfo == null) {
			return false;
		}
		// True only for source "3" with a non-empty SC id, e.g. ("3", "abc") is true, ("3", "")
		// and ("1", "abc") are false; missing info is false.
		boolean hasScSource = TextUtils.equals(bookInfo.bookSource, "3");
		if (hasScSource) {
			return !TextUtils.isEmpty(bookInfo.bookScId);
		}
		return false;
	}

	public final void loadVolumesForSc(String scBookId) {
		K17ContentProvider.getInstance().getDirectory(scBookId, new onRequestFinishedListener<BaseBean<List<VolumeDTO>>>() {
			@Override
			public void onNext(BaseBean<List<VolumeDTO>> listBaseBean) {
				// Any failure on this path hides both the chapter header and preview rather than
				// showing an error.
				List<VolumeDTO> volumeDTOLists = listBaseBean.content;
				if (volumeDTOLists == null) {
					LogUtils.warn(className, "getDirectory null == baseBean.content");
					binding.chapterHeader.setVisibility(View.GONE);
					binding.chapterPreview.setVisibility(View.GONE);
					return;
				}
				if (volumeDTOLists.isEmpty()) {
					LogUtils.warn(className, "getDirectory null == volumeDTOLists || volumeDTOLists.isEmpty()");
					binding.chapterHeader.setVisibility(View.GONE);
					binding.chapterPreview.setVisibility(View.GONE);
					return;
				}
				// Only the first volume's chapters are used for the preview and for
				// secondChapterId.
				VolumeDTO volumeDTO = volumeDTOLists.get(0);
				List<ChapterDTO> chapterDTO = volumeDTO.chapterList;
				if (chapterDTO.isEmpty()) {
					binding.chapterHeader.setVisibility(View.GONE);
					binding.chapterPreview.setVisibility(View.GONE);
					return;
				}
				long firstChapterId = chapterDTO.get(0).chapterId;
				if (chapterDTO.size()>1){
					secondChapterId = chapterDTO.get(1).chapterId;
				}
				// A second request fetches the first chapter's text, which is then shown through
				// the same showChapterContent used by the code 6666 result.
				K17ContentProvider.getInstance().getChapterContent(scBookId, String.valueOf(firstChapterId),
						new onRequestFinishedListener<BaseBean<ChapterContentDTO>>() {
					@Override
					public void onNext(BaseBean<ChapterContentDTO> chapterContentDTOBaseBean) {
						ChapterContentDTO chapterContentDTO = chapterContentDTOBaseBean.content;
						if (chapterContentDTO == null) {
							LogUtils.warn(className, "getChapterContent null == baseBean.content");
							binding.chapterHeader.setVisibility(View.GONE);
							binding.chapterPreview.setVisibility(View.GONE);
							return;
						}
						showChapterContent(chapterContentDTO.chapterContent, chapterContentDTO.chapterName);
					}

					@Override
					public void onError(ApiException e) {
						super.onError(e);
						LogUtils.error(className, e.getCode() + ":" + e.getDisplayMessage());
						binding.chapterHeader.setVisibility(View.GONE);
						binding.chapterPreview.setVisibility(View.GONE);
					}
				});
			}

			@Override
			public void onError(ApiException e) {
				super.onError(e);
				LogUtils.error(className, e.getCode() + ":" + e.getDisplayMessage());
				binding.chapterHeader.setVisibility(View.GONE);
				binding.chapterPreview.setVisibility(View.GONE);
			}
		});
	}

	public final void showChapterContent(String chapterContent , String chapterName) {
		// Every new chapter resets the expansion state: 20 lines, the original more label, and
		// isIntroFullyShown false.
		binding.chapterHeader.setVisibility(View.VISIBLE);
		binding.chapterPreview.setVisibility(View.VISIBLE);
		this.chapterContent = chapterContent;
		binding.chapterNameText.setText(chapterName);
		expandCount = 1;
		isIntroFullyShown = false;
		binding.bookIntroductionMore.setText(moreLabelText);
		binding.chapterContentText.setMaxLines(20);
		String content = String.format("%s%s", "\t\t\t\t", this.chapterContent);
		binding.chapterContentText.setText(content);
		// Ellipsis is only known after layout, so the check is posted; a still-null layout skips
		// it. A chapter shorter than 20 lines is marked complete here right away.
		binding.chapterContentText.post(() -> {
			if (binding.chapterContentText.getLayout() == null) {
				return;
			}
			if (binding.chapterContentText.getLayout().getEllipsisCount(binding.chapterContentText.getLineCount() - 1) <= 0) {
				binding.bookIntroductionMore.setText(getResources().getString(R.string.completed));
				isIntroFullyShown = true;
			}
		});
	}

	public final void setTrailingIcon() {
		Drawable img = getResources().getDrawable(R.drawable.icon_read_start);
		// setCompoundDrawables draws using the drawable's bounds, so they are set to 40 by 40
		// pixels first.
		img.setBounds(0, 0, 40, 40);
		binding.bookIntroductionMore.setCompoundDrawables(null, null, img, null);
	}
}
