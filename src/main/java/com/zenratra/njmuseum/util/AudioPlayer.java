/*
 * Plays audio from a local path or from a network URL through one MediaPlayer, and keeps a copy of
 * network audio in a cache directory. For a network URL, play() starts a worker thread. If the
 * cached file's length equals the server's Content-Length, it posts CACHE_READY and the handler
 * plays the local file. Otherwise it posts PLAY_NETWORK to stream the URL and downloads the rest
 * into the cache, resuming from the cached length. Handler messages move playback calls back to
 * the handler's thread. Playback starts through a chain of callbacks: prepareAsync, then
 * onPrepared seeks, then onSeekComplete starts.
 */
package com.zenratra.njmuseum.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.URLUtil;

import com.zenratra.njmuseum.R;
import com.zenvitor.listener.IDataCompleteListener;
import com.zenvitor.listener.IMedia;
import com.zenvitor.util.FileOperator;
import com.zenvitor.util.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AudioPlayer implements IMedia {

	/**
	 * Message codes for mHandler; the download thread posts them so that player calls run on the
	 * handler's thread.
	 */
	private static final int STATE_UPDATE = 0;
	private static final int CACHE_READY = 1;
	private static final int CACHE_UPDATE = 2;
	private static final int CACHE_END = 3;
	private static final int ERROR = 4;
	private static final int PLAY_NETWORK = 5;
	private static final int CACHE_BUFF = 512000;
	private static final int READY_BUFF = 512000;
	/**
	 * Cache directory on external storage; each cached file is named by the URL text after its
	 * last slash, so URLs ending in the same segment share one file.
	 */
	public static final String TEMPPATH = Environment
			.getExternalStorageDirectory().getAbsolutePath() + "/audioCatch/";
	/**
	 * Length in milliseconds, read in onPrepared and set to 0 by stop.
	 */
	protected int duration;
	private String localUrl;
	private MediaPlayer mediaPlayer;
	private Context context;
	private MediaPlayer.OnPreparedListener preparedListener;
	private IDataCompleteListener dataCompleteListener;
	private ErrorListener errListener;
	/**
	 * iserror is set by onError; a later CACHE_UPDATE or CACHE_END then retries localUrl and
	 * clears it.
	 */
	private boolean isready = false;
	private boolean iserror = false;
	private int errorCnt = 0;
	/**
	 * Milliseconds where replay seeks; saved by pasue, reset to 0 by stop and on completion.
	 */
	private int curPosition = 0;
	/**
	 * Content-Length from the server, or -1 when the server gives none; readSize counts the bytes
	 * now in the cache file.
	 */
	private long mediaLength = 0;
	private long readSize = 0;
	private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener;
	private boolean isPasue = false;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs this player, so
	 * messages from the worker run there.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case STATE_UPDATE:
					// 获取已缓存百分比
					double cachepercent = readSize * 100.00 / mediaLength * 1.0;
					String s = String.format("已缓存: [%.2f%%]", cachepercent);
					// 获取播放进度
					if (mediaPlayer != null && mediaPlayer.isPlaying()) {
						curPosition = mediaPlayer.getCurrentPosition();
						int tempduration = mediaPlayer.getDuration();
						// A duration of 0 is replaced by 1 so that the percentage division below
						// stays defined.
						tempduration = tempduration == 0 ? 1 : tempduration;
						double playpercent = curPosition * 100.00
								/ tempduration * 1.0;
						// Example: position 3725000 ms gives cs 3725, so h 1, m 2, n 5, printed as
						// 01:02:05.
						int cs = curPosition / 1000;
						int h = cs / 3600;
						int m = (cs / 60) % 60;
						int n = cs % 60;
						s += String.format(" 播放: %02d:%02d:%02d [%.2f%%]",
								h, m, n, playpercent);
					}
					Log.d("AudioPlayer", s);
					// Reposts itself every second until pasue or onDestory removes pending
					// STATE_UPDATE messages.
					mHandler.sendEmptyMessageDelayed(STATE_UPDATE, 1000);
					break;
				case CACHE_READY:
					isready = true;
					// The cache already holds the whole file, so the local copy is played.
					playAudio(localUrl);
					break;
				case CACHE_UPDATE:
					// After a player error, the growing cache file is tried again once more data
					// has arrived.
					if (iserror) {
						playAudio(localUrl);
						iserror = false;
					}
					break;
				case CACHE_END:
					if (iserror) {
						playAudio(localUrl);
						iserror = false;
					}
					break;
				case ERROR:
					if (errListener != null)
						errListener.errListener();
					break;
				case PLAY_NETWORK:
					// msg.obj holds the network URL, which streams while the worker fills the
					// cache.
					playAudio((String) msg.obj);
					break;
				}
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}
			super.handleMessage(msg);
		}

	};

	/**
	 * Uses the same naming rule as play; it checks only that the file exists, not that it is
	 * complete. Example: ".../a/b.mp3" maps to TEMPPATH + "b.mp3".
	 */
	public static boolean isAudioFileExists(String auditoPath) {
		String url = TEMPPATH
				+ auditoPath.substring(auditoPath.lastIndexOf("/") + 1);
		File file = new File(url);
		return file.exists();
	}

	public AudioPlayer(Context context) {
		this.context = context;
		init();
	}

	public void setBufferingUpdateListener(
			MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener) {
		this.bufferingUpdateListener = bufferingUpdateListener;
	}

	public void setCurPosition(int curPosition) {
		this.curPosition = curPosition;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setPreparedListener(MediaPlayer.OnPreparedListener preparedListener) {
		this.preparedListener = preparedListener;
	}

	public void setErrListener(ErrorListener errListener) {
		this.errListener = errListener;
	}

	public void setDataCompleteListener(
			IDataCompleteListener dataCompleteListener) {
		this.dataCompleteListener = dataCompleteListener;
	}

	public void init() {
		// Callbacks are registered once here; the constructor calls this so that the player exists
		// before play.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setLooping(false);
		mediaPlayer
				.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					public void onPrepared(MediaPlayer mp) {
						MyLog.dismissDialog();
						duration = mp.getDuration();
						if (mp != null) {
							// Seeking, even to the current position, fires onSeekComplete, which
							// calls start; this is how playback begins after prepareAsync.
							mp.seekTo(mp.getCurrentPosition());
						}
						if (AudioPlayer.this.preparedListener != null)
							AudioPlayer.this.preparedListener.onPrepared(mp);
					}
				});
		mediaPlayer
				.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mediaplayer) {
						// Resets the position so that a later replay starts from the beginning.
						curPosition = 0;
						if (dataCompleteListener != null)
							dataCompleteListener.dataComplete(null, true);

					}
				});

		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				iserror = true;
				errorCnt++;
				if (errListener != null)
					errListener.errListener();
				return true;
			}
		});

		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {

			@Override
			public void onSeekComplete(MediaPlayer mp) {
				// Every completed seek starts playback, so replay's seekTo also resumes play.
				if (mediaPlayer != null)
					mediaPlayer.start();
			}
		});
		mediaPlayer
				.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						if (bufferingUpdateListener != null)
							bufferingUpdateListener.onBufferingUpdate(mp,
									percent);
					}
				});
	}

	/**
	 * reset() returns the player to the idle state, where setDataSource is allowed. prepareAsync()
	 * returns at once and onPrepared starts playback. Failures thrown here are only printed and
	 * never reported to the caller.
	 */
	private void playAudio(String dataSource) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.setDataSource(dataSource);
				mediaPlayer.prepareAsync();
			} else {
				// mediaPlayer is null only after onDestory; ERROR then reaches errListener only if
				// one is still set.
				mHandler.sendEmptyMessage(ERROR);
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void play(final String music) {
		isPasue = false;
		// Local paths are played at once on the calling thread, with no dialog and no caching.
		if (!URLUtil.isNetworkUrl(music))
			playAudio(music);
		else {
			// The dialog is dismissed in onPrepared or in the failure path below.
			MyLog.showDialog(context, context.getString(R.string.loading));
			new Thread(new Runnable() {

				@Override
				public void run() {
					URL url;
					HttpURLConnection httpConnection = null;
					InputStream is = null;
					FileOutputStream out = null;
					try {
						url = new URL(music);
						httpConnection = (HttpURLConnection) url
								.openConnection();
						localUrl = TEMPPATH
								+ music.substring(music.lastIndexOf("/") + 1);
						System.out.println("localUrl: " + localUrl);
						File cacheFile = new File(localUrl);
						// Creates an empty file when none exists so that its length reads 0.
						if (!cacheFile.exists()) {
							File pathFile = cacheFile.getParentFile();
							pathFile.mkdirs();
							cacheFile.createNewFile();
						}
						// Starting count, also used as the first byte of the Range request.
						readSize = cacheFile.length();
						httpConnection.connect();
						// Only a 200 response leads to playback; any other status ends the thread
						// without posting a message.
						if (httpConnection.getResponseCode() == 200) {
							mediaLength = httpConnection.getContentLength();
							// 是否已缓存完毕?
							if (readSize == mediaLength) {
								Log.d("Audio", "play catch");
								mHandler.sendEmptyMessage(CACHE_READY);
							} else {
								Log.d("Audio", "play network");
								// Streaming begins now, while the download continues on a second
								// connection.
								mHandler.sendMessage(Message.obtain(mHandler,
										PLAY_NETWORK, music));
								httpConnection.disconnect();
								httpConnection = (HttpURLConnection) url
										.openConnection();
								httpConnection.setRequestProperty("User-Agent",
										"NetFox");
								// 从已缓存的位置继续下载
								httpConnection.setRequestProperty("RANGE",
										"bytes=" + readSize + "-");
								is = httpConnection.getInputStream();
								// 206 means the server honoured the Range, so the file is appended
								// to; otherwise the full body rewrites the file from byte 0.
								boolean partial = httpConnection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
								if (!partial) {
									readSize = 0;
								}
								out = new FileOutputStream(cacheFile, partial);
								// When the length is unknown (-1), nothing is saved to the cache.
								if (mediaLength != -1) {
									int size = 0;
									byte[] buf = new byte[4096];
									while ((size = is.read(buf)) != -1) {
										try {
											out.write(buf, 0, size);
											readSize += size;
										} catch (Exception e) {
											e.printStackTrace();
											return;
										}
									}
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						MyLog.dismissDialog();
						// On any failure, whatever is cached is played instead. Only when no file
						// exists, or it is empty, is ERROR posted.
						if (FileOperator.isExists(localUrl) && new File(localUrl).length() > 0) {
							// localUrl is not a network URL, so this call plays it directly from
							// the worker thread.
							play(localUrl);
						} else {
							mHandler.sendEmptyMessage(ERROR);
						}
					} finally {
						if (out != null) {
							try {
								out.close();
							} catch (IOException e) {
							}
						}
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
							}
						}
						if (httpConnection != null) {
							httpConnection.disconnect();
						}
					}
				}
			}).start();
		}
	}

	@Override
	public void stop() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
			curPosition = 0;
			this.duration = 0;
			isPasue = true;
		}
	}

	@Override
	public void replay() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.seekTo(curPosition);
				isPasue = false;
			}

		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isPlaying() {
		boolean isPlaying  = mediaPlayer == null?false : mediaPlayer.isPlaying();
		return isPlaying;
	}

	@Override
	public void pasue() {
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			curPosition = mediaPlayer.getCurrentPosition();
			mediaPlayer.pause();
			mHandler.removeMessages(STATE_UPDATE);
			isPasue = true;
		}
	}

	/**
	 * Releases the player and clears the listeners; after this, playAudio posts ERROR and no
	 * errListener remains to receive it.
	 */
	public void onDestory() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.reset();
				mediaPlayer.release();
				mediaPlayer = null;
				dataCompleteListener = null;
				errListener = null;
				mHandler.removeMessages(STATE_UPDATE);
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

}
