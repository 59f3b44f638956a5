/*
 * Backs a screen for asking and answering questions about one trade. It holds the typed message,
 * the trade's state and the loaded user, and turns each send into a repository request through
 * LiveData triggers. A send goes out as a trade message while hasNoMessages is true, and as a
 * question message once questionId is known; the success response of either send supplies the
 * questionId used by later sends. threadMessages loads the existing thread when
 * searchTradeMessages is called, and onThreadLoaded adopts that thread's question. setTrade must
 * run before a trade send, and the user, loaded on an I/O thread at construction, must arrive
 * before sendMessage.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.ask;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.R;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.DisplayQuestion;
import com.dallanor.app.v3.model.Message;
import com.dallanor.app.v3.model.MessagesResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.Trade;
import com.dallanor.app.v3.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.DateUtils;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class AskAQuestionViewModel extends BobeContextViewModel {

    public final UserRepository userRepository;
    public final BehaviorSubject<Boolean> isSending = BehaviorSubject.createDefault(false);
    public final MutableLiveData<HashMap<String, String>> tradeSearchParams = new MutableLiveData<>();
    public final ObservableField<String> disclaimer = new ObservableField<>("");
    public final ObservableField<String> messageInput = new ObservableField<>("");
    public final BehaviorSubject<List<DisplayQuestion>> messageList = BehaviorSubject.create();
    public final ObservableBoolean inputEnabled = new ObservableBoolean(false);
    public final MutableLiveData<String> tradeMessageText = new MutableLiveData<>();
    public final MutableLiveData<String> questionMessageText = new MutableLiveData<>();
    public final LiveData<Resource<MessagesResponse>> questionMessages;
    public final PublishSubject<MessagesResponse> messagesSubject = PublishSubject.create();
    /** The thread of the sheet's question where it was given one, else of the trade, as searchTradeMessages asks for it. */
    public final LiveData<Resource<MessagesResponse>> threadMessages;
    public LiveData<Resource<MessagesResponse>> tradeMessages;
    /**
     * True while no question exists for the thread; sendMessage routes on it, and setQuestionId,
     * onThreadLoaded and onChanged keep it in step.
     */
    public boolean hasNoMessages;
    public List<DisplayQuestion> messages = new ArrayList<>();
    public Trade trade;
    /**
     * -1 means no question. It is read when a question send or threadMessages fires, not when they
     * are built.
     */
    public int questionId;
    public User user;
    public Disposable userSubscription;
    public ObservableField<String> errorMessage = new ObservableField<>("");
    public final ObservableBoolean errorVisible = new ObservableBoolean(false);

    public AskAQuestionViewModel(Application application,
                                 MessageRepository messageRepository,
                                 UserRepository userRepository) {
        super(application);
        this.userRepository = userRepository;
        // Each send is a switchMap on a text trigger: setting the text starts a new repository
        // call and drops the previous one. The trade id and questionId are read at that moment.
        this.tradeMessages = Transformations.switchMap(tradeMessageText,
                text -> queryTradeMessages(messageRepository, text));
        this.questionMessages =
                Transformations.switchMap(questionMessageText,
                        text -> queryQuestionMessages(messageRepository, text));
        // The choice between trade search and question thread uses the questionId current when
        // tradeSearchParams changes, so setQuestionId must come before searchTradeMessages for a
        // given question to be loaded.
        this.threadMessages = Transformations.switchMap(tradeSearchParams, params -> questionId == -1
                ? messageRepository.searchTradeMessages(params) : messageRepository.getQuestionMessages(questionId));
        loadUser();
        // Only the two send results go to observeSource; threadMessages does not, and its results
        // are applied through onThreadLoaded.
        observeSource((LiveData) this.tradeMessages);
        observeSource((LiveData) this.questionMessages);
    }

    public LiveData<Resource<MessagesResponse>> getQuestionMessages() {
        return questionMessages;
    }

    private LiveData queryTradeMessages(MessageRepository messageRepository,
                                               String top) {
        // trade must already be set by setTrade; with a null trade this fails when the trigger
        // fires.
        return messageRepository.sendTradeMessage(trade.getTradeId(), top);
    }

    private LiveData queryQuestionMessages(MessageRepository messageRepository,
                                                  String top) {
        return messageRepository.sendQuestionMessage(questionId, top);
    }

    /**
     * Declared with throws Exception so it fits the RxJava Consumer in loadUser; it runs on the
     * I/O scheduler thread.
     */
    private void setUser(User user) throws Exception {
        this.user = user;
    }


    public PublishSubject<MessagesResponse> getMessagesSubject() {
        return messagesSubject;
    }

    public LiveData<Resource<MessagesResponse>> getTradeMessages() {
        return tradeMessages;
    }

    public void setTrade(Trade trade) {
        // A null trade is ignored, keeping the previous trade, disclaimer and input state.
        if (trade == null) {
            return;
        }

        this.trade = trade;
        // A CLOSED trade shows the closed text and disables input; any other status shows the
        // normal disclaimer and enables input.
        this.disclaimer.set(trade.getTradeStatus() == TradeStatus.CLOSED ?
                getApplication().getString(R.string.message_trade_closed_text)
                : getApplication().getString(R.string.messages_disclaimer));
        this.inputEnabled.set(this.trade.getTradeStatus() != TradeStatus.CLOSED);
    }

    @Override
    public void onChanged(@Nullable Resource resourceResponse) {
        super.onChanged(resourceResponse);
        if (ResourceUtils.isSuccess(resourceResponse)) {
            MessagesResponse messagesResponse = (MessagesResponse) resourceResponse.getResponse();
            // A success is dropped entirely while the user has not arrived. Otherwise the response
            // is published and its question id adopted, so after a first trade message the next
            // send targets that question once the response lists messages.
            if ((messagesResponse != null) && (user != null)) {
                messagesSubject.onNext(messagesResponse);
                hasNoMessages = ListUtils.isEmpty(messagesResponse.getMessages());
                questionId = messagesResponse.getQuestionId();
            }
        } else if (ResourceUtils.isError(resourceResponse)) {
            com.dallanor.app.v3.model.Errors errors = resourceResponse.getErrors();
            if (errors != null) showError(errors.getFirstError());
        }
    }

    public void showError(com.dallanor.app.v3.model.Error error) {
        errorVisible.set(true);
        // errorVisible is set even for a null error, leaving the previous message text in place.
        if (error != null) {
            errorMessage.set(error.getMessage());
        }
    }


    /**
     * The thread as loaded: a thread with messages takes the next message as a reply to its
     * question, an empty one as a first question. A sheet given a question keeps it.
     */
    public void onThreadLoaded(Resource<MessagesResponse> resource) {
        // Runs only while no question is set, so a question given through setQuestionId is kept.
        // An empty thread leaves questionId at -1, and the next send goes against the trade.
        if (questionId == -1 && ResourceUtils.isSuccess(resource) && resource.getResponse() != null) {
            hasNoMessages = ListUtils.isEmpty(resource.getResponse().getMessages());
            if (!hasNoMessages) {
                questionId = resource.getResponse().getQuestionId();
            }
        }
    }

    public void searchTradeMessages() {
        if (trade != null) {
            // A new map on each call makes the LiveData value change, so the switchMap queries
            // again even for the same trade. Without a trade, nothing happens.
            HashMap<String, String> params = new HashMap<>();
            params.put("entityId", String.valueOf(trade.getTradeId()));
            params.put("searchType", "Trade");
            tradeSearchParams.setValue(params);
        }
    }

    public void sendMessage() {
        String message = messageInput.get();
        // Null or zero-length input only shows the error and leaves the input as it is.
        if (TextUtils.isEmpty(message)) {

            errorVisible.set(true);
            errorMessage.set("Cannot send an empty message");

        } else {

            String text = message.trim();
            isSending.onNext(false);
            Message postedMessage = new Message();
            postedMessage.setMessage(text);
            postedMessage.setTime(DateUtils.currentTime());
            // user must have been delivered by loadUser by now. The input is cleared before the
            // send trigger is set.
            postedMessage.setUserId(user.getUserId());
            postedMessage.setUserAlias(user.getAlias());
            messageInput.set("");
            messageList.onNext(messages);
            // Without an existing question the message is sent against the trade
            if (hasNoMessages) {
                tradeMessageText.setValue(text);
            } else {
                questionMessageText.setValue(text);
            }
        }
    }

    public ObservableBoolean getInputEnabled() {
        return inputEnabled;
    }

    public ObservableBoolean getErrorVisible() {
        return errorVisible;
    }

    public ObservableField<String> getErrorMessage() {
        return errorMessage;
    }

    public final void loadUser() {
        // The subscription is kept so onCleared can dispose it. setUser is called on an I/O
        // thread, and failures are only printed.
        userSubscription = userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(this::setUser, Throwable::printStackTrace);
    }

    public ObservableField<String> getMessageInput() {
        return messageInput;
    }

    public ObservableField<String> getDisclaimer() {
        return disclaimer;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (userSubscription != null) {
            userSubscription.dispose();
        }
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
        // -1 means there is no question yet
        this.hasNoMessages = questionId == -1;
    }
}
