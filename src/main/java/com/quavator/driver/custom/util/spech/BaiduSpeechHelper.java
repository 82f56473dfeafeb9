/*
 * Wraps one shared speech synthesizer and queues text so that items are spoken one at a time.
 * Construction registers a listener and computes the offline resource paths. On a pool thread it
 * then copies missing asset files, authenticates, sets voice parameters and initializes the
 * engine. Callers add typed text through addSpeak: speechList holds the waiting items, while
 * speechModel holds the one being spoken and is null when nothing is. Finish and error callbacks
 * clear speechModel and poll the next item, so playback chains through the queue, and the methods
 * that change the queue lock the helper instance.
 */
package com.quavator.driver.custom.util.spech;

import android.content.Context;
import android.media.AudioManager;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.quavator.tp.ali_log.utils.Dlog;
import com.quavator.util.FileUtils;
import com.quavator.util.GlobalThreadManager;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 百度语音播报
 *
 */
public class BaiduSpeechHelper {
    public static final String TAG = "BaiduSpeechHelper";

    /**
     * Builds the singleton eagerly so that authentication and engine setup start before the first
     * speak call.
     */
    public static void init(Context context) {
        getInstance(context);
    }

    private static BaiduSpeechHelper sBaiduSpeechHelper;

    /**
     * Only the first call's context is kept; contexts passed on later calls are ignored once the
     * instance exists.
     */
    public static BaiduSpeechHelper getInstance(Context context) {
        if (sBaiduSpeechHelper == null) {
            synchronized (BaiduSpeechHelper.class) {
                if (sBaiduSpeechHelper == null) {
                    sBaiduSpeechHelper = new BaiduSpeechHelper(context);
                }
            }
        }
        return sBaiduSpeechHelper;
    }

    private Context mContext;
    private String TEMP_DIR;

    private String TEXT_FILENAME;
    private static final String BASE_DAT = "bd_etts_text.dat";

    private String MODEL_FILENAME;
    private static final String MODE_DAT = "bd_etts_common_speech_f7_mand_eng_high_am-mix_v3.0.0_20170512.dat";

    private String AppId = "YOUR_APP_ID";
    private String AppKey = "YOUR_API_KEY";
    private String AppSecret = "YOUR_SECRET_KEY";

    private SpeechSynthesizer mSpeechSynthesizer;

    /**
     * Starts at 0, which equals PLAYER_STATE_IDLE, so it reads idle even before initTts returns.
     * It is set to playing on speech start and back to idle on finish, on error, or after init.
     */
    private int playerState;

    /**
     * The item currently being spoken. When it is null, addSpeak starts the next item immediately.
     */
    private SpeechModel speechModel;
    /**
     * Items still waiting to be spoken. speakNext polls the current item out, so it is never in
     * this list.
     */
    private LinkedList<SpeechModel> speechList;

    private BaiduSpeechHelper(Context context) {
        speechList = new LinkedList<>();
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        mContext = context;
        mSpeechSynthesizer.setContext(context);
        mSpeechSynthesizer.setSpeechSynthesizerListener(new SpeechSynthesizerListener() {
            @Override
            public void onSynthesizeStart(String s) {
                Dlog.e(TAG, "---onSynthesizeStart");
            }

            @Override
            public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
            }

            @Override
            public void onSynthesizeFinish(String s) {
                Dlog.e(TAG, "---onSynthesizeFinish");
            }

            @Override
            public void onSpeechStart(String s) {
                Dlog.e(TAG, "---onSpeechStart");
                playerState = PlayerState.PLAYER_STATE_PLAYING;
            }

            @Override
            public void onSpeechProgressChanged(String s, int i) {
            }

            // Apart from clearSpeach and remove, this and onError are the only places the queue
            // advances. They clear the current item and start the next one.
            @Override
            public void onSpeechFinish(String s) {
                Dlog.e(TAG, "---onSpeechFinish");
                playerState = PlayerState.PLAYER_STATE_IDLE;
                speechModel = null;
                speakNext();
            }

            @Override
            public void onError(String s, SpeechError speechError) {
                Dlog.e(TAG, "---onError:" + s + ", speechError:" + speechError.toString());
                playerState = PlayerState.PLAYER_STATE_IDLE;
                speechModel = null;
                speakNext();
            }
        });
        TEMP_DIR = FileUtils.initDir(mContext,"BaiduTTS").getPath();
        TEXT_FILENAME = TEMP_DIR + "/" + BASE_DAT;
        MODEL_FILENAME = TEMP_DIR + "/" + MODE_DAT;
        // Credentials are set here on the calling thread, before the pool task that authenticates
        // is queued.
        mSpeechSynthesizer.setAppId(AppId);
        mSpeechSynthesizer.setApiKey(AppKey, AppSecret);
        // Resource copying and authentication run on a pool thread so that construction does not
        // block on file work.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                authAndInitParams(null);
            }
        });
    }

    public int getPlayerState() {
        return playerState;
    }

    /**
     * Returns false at the first path that cannot be read, so a single missing file is enough to
     * trigger copying both.
     */
    private boolean checkOfflineResources() {
        String[] filenames = {TEXT_FILENAME, MODEL_FILENAME};
        for (String path : filenames) {
            File file = new File(path);
            if (!file.canRead()) {
                Dlog.e(TAG, "[ERROR] 文件不存在或者不可读取，请从assets目录复制同名文件到："
                        + path);
                Dlog.e(TAG, "[ERROR] 初始化失败！！！");
                return false;
            }
        }
        return true;
    }

    private void authAndInitParams(final String text) {
        boolean isSuccess;
        // 检查2个终端设备上的离线资源文件
        boolean check = checkOfflineResources();
        // Copying happens before authentication so that the model paths set below point at files
        // already on disk.
        if (!check) {
            FileUtils.copyAssets(mContext, BASE_DAT, TEXT_FILENAME);
            FileUtils.copyAssets(mContext, MODE_DAT, MODEL_FILENAME);
        }
        // 混合模式鉴权
        AuthInfo authInfo = mSpeechSynthesizer.auth(TtsMode.MIX);
        isSuccess = authInfo.isSuccess();
        if (!isSuccess) {
            // 授权失败
            String errorMsg = authInfo.getTtsError().getDetailMessage();
            Dlog.e(TAG, "---鉴权失败 =" + errorMsg);
        } else {
            Dlog.e(TAG, "---验证通过，离线正式授权文件存在。");
            // 离线授权
            boolean isMixSuccess = authInfo.isMixSuccess();
            // The offline model paths are set only when mixed-mode authorization succeeds;
            // otherwise the engine is initialized without them.
            if (isMixSuccess) {
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, TEXT_FILENAME);
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, MODEL_FILENAME);
            }
        }
        // These voice parameters are applied whether or not authentication succeeded.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "8");
        // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        // 设置合成的语调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        // Playback goes through the ring stream, so the ringer volume controls how loud it is.
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_RING);
        // initTts runs as a further pool task after all the parameters above are set, and
        // playerState is marked idle only once it returns.
        GlobalThreadManager.runInThreadPool(new Runnable() {
            @Override
            public void run() {
                mSpeechSynthesizer.initTts(TtsMode.MIX);
                playerState = PlayerState.PLAYER_STATE_IDLE;
            }
        });
    }

    /**
     * Sends text straight to the engine, bypassing the queue, and returns the engine's result
     * code; speakNext uses it for queued items.
     */
    public int speak(final String speach) {
        Dlog.e(TAG, "---speak--text:" + speach);
        return mSpeechSynthesizer.speak(speach);
    }

    //------------播报队列化

    //#地图导航
    public static int TYPE_NAV = 1;
    //#特有的（订单类）
    public static int TYPE_ORDER_NOTICE = 2;
    //#当前状态
    public static int TYPE_STATE = 3;
    //#信息列表（消息）
    public static int TYPE_MESSAGE = 4;

    /**
     * Drops every queued item of the given type. If the item being spoken has that type too, it is
     * stopped and the next item starts. Example: with queue [STATE, MESSAGE] and current STATE,
     * clearSpeach(TYPE_STATE) leaves [MESSAGE] and then starts it, emptying the queue.
     */
    public synchronized void clearSpeach(int type) {
        if (speechList != null && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                SpeechModel next = iterator.next();
                if (type == next.type) {
                    iterator.remove();
                }
            }
        }
        if (speechModel != null && type == (speechModel.type)) {
            stop();
            speakNext();
        }
    }

    /**
     * Does nothing on an empty queue and leaves speechModel as it is. Otherwise it moves the head
     * into speechModel before speaking, so addSpeak sees a current item.
     */
    private synchronized void speakNext() {
        if (speechList.size() > 0) {
            speechModel = speechList.poll();
            speak(speechModel.text);
        }
    }

    public void addStateSpeak(String speach) {
        addSpeak(TYPE_STATE,speach);
    }

    public synchronized void addSpeak(int type, String speach) {
        // A navigation item removes every queued item that is not navigation, so only navigation
        // prompts remain ahead of it.
        if (TYPE_NAV == type) {
            if (speechList.size() > 0) {
                Iterator<SpeechModel> iterator = speechList.iterator();
                while (iterator.hasNext()) {
                    SpeechModel next = iterator.next();
                    if (TYPE_NAV != next.type) {
                        iterator.remove();
                    }
                }
            }
        }
        // A message is kept only if the queue is empty, though it may still wait behind the item
        // being spoken.
        if (TYPE_MESSAGE == type && speechList.size() > 0) {
            return;
        }
        // Keeps at most nine waiting items: at a size of 9 the oldest is dropped first, so 9
        // becomes 8 and then 9 again after the add.
        if (speechList.size() > 8) {
            speechList.removeFirst();
        }
        speechList.addLast(new SpeechModel(type, speach));
        // Starts playback only when nothing is current; otherwise the finish callback will reach
        // this item later.
        if (speechModel == null) {
            speakNext();
        }
    }

    /**
     * Clears the current item but does not advance the queue; clearSpeach and remove call
     * speakNext themselves.
     */
    public synchronized void stop() {
        mSpeechSynthesizer.stop();
        speechModel = null;
    }

    /**
     * Only one branch runs. If the current item matches, it is stopped and the queue advances,
     * leaving any queued copies of that text in place. Otherwise every queued item with that text
     * is removed, and a null text throws there when the queue is non-empty.
     */
    public synchronized void remove(String text) {
        if (speechModel != null && speechModel.text.equals(text)) {
            stop();
            speakNext();
        } else if (speechList != null && speechList.size() > 0) {
            Iterator<SpeechModel> iterator = speechList.iterator();
            while (iterator.hasNext()) {
                String speechStr = iterator.next().text;
                if (text.equals(speechStr)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 本地播报集合model
     */
    public final class SpeechModel {
        private int level;
        private int type;
        private String text;
        private long addTime;

        /**
         * addTime records the creation time in epoch milliseconds.
         */
        public SpeechModel(int level, int type, String text) {
            this.addTime = System.currentTimeMillis();
            this.level = level;
            this.type = type;
            this.text = text;
        }

        /**
         * Used by addSpeak, which gives every item level -1.
         */
        public SpeechModel(int type, String text) {
            this(-1, type, text);
        }
    }
}
